/*
 * Exchanges a WeChat authorization code for an openid through the OAuth access_token endpoint, and
 * keeps the parsed model in a shared field.
 */
package com.mobcent.share.helper;

import android.content.Context;

import com.mobcent.share.model.PlatformLoginInfoModel;

import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

public class PlatformLoginHelper {
	/**
	 * Mutable, so tests can point requests at a local server.
	 */
	public static String weChatApiUrl = "https://api.weixin.qq.com/";
	private static PlatformLoginHelper instance = new PlatformLoginHelper();
	public PlatformLoginInfoModel loginInfoModel;

	public static PlatformLoginHelper getInstance() {
		return instance;
	}

	public PlatformLoginInfoModel requestWeChatInfo(Context context, String code, String appId, String appSecret) {
		try {
			// The \A delimiter makes next() return the whole response body as one token; an empty
			// body throws and so yields null.
			String json = new Scanner(new URL(weChatApiUrl + "sns/oauth2/access_token?appid=" + appId + "&secret=" + appSecret
					+ "&code=" + code + "&grant_type=authorization_code").openStream(), "UTF-8").useDelimiter("\\A").next();
			loginInfoModel = new PlatformLoginInfoModel();
			loginInfoModel.setOpenid(new JSONObject(json).optString("openid"));
			return loginInfoModel;
		} catch (Exception e) {
			// Any network, read or JSON error returns null to the caller.
			return null;
		}
	}
}
