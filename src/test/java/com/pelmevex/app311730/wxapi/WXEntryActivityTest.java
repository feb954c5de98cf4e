/*
 * Robolectric tests that launch WXEntryActivity with WeChat responses against a local Python
 * server answering the login and points requests. Async work runs inline and callback output
 * collects in heard, so each test compares what the activity reported after a login success, a
 * refused login, or a share.
 */
package com.pelmevex.app311730.wxapi;

import static org.junit.Assert.*;

import android.content.*;
import android.os.Bundle;

import com.mobcent.discuz.application.config.LowestManager;
import com.mobcent.discuz.module.person.delegate.PlatformAuthorizationCodeResultListener;
import com.mobcent.share.helper.*;
import com.mobcent.share.model.SharePointsModel;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.net.URL;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	private static Process server;
	private static String base;
	private final List<Object> heard = new ArrayList<>();

	@BeforeClass
	public static void startServer() throws Exception {
		server = new ProcessBuilder("python3", "stubs/server.py").start();
		// The server is expected to print its port as the first token on stdout.
		base = "http://127.0.0.1:" + new Scanner(server.getInputStream()).next() + "/";
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	@Before
	public void setUp() {
		PlatformLoginHelper.weChatApiUrl = base;
		// Runs every AsyncTask inline, so network results are ready before the assertions.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		PlatformAuthorizationCodeResultListener.getInstance()
				.setOnPlarformAuthorizationCodeResultListener(model -> heard.add(model.getOpenid()));
	}

	private boolean loginFinishes(int errCode, String code) {
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = errCode;
		resp.code = code;
		resp.state = "wechat_login";
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(bundle)).create().get();
		// Runs main-looper work scheduled up to one second ahead before the finish state is
		// checked.
		ShadowLooper.idleMainLooper(1000);
		return activity.isFinishing();
	}

	@Test
	public void loginHandsTheOpenidToTheListener() {
		assertTrue(loginFinishes(BaseResp.ErrCode.ERR_OK, "c1"));
		// The server answers code c1 with openid oc1.
		assertEquals("[oc1]", heard.toString());
		// A window token shows the latest dialog was attached to a window.
		assertNotNull(ShadowDialog.getLatestDialog().getWindow().getAttributes().token);
	}

	@Test
	public void refusedLoginToastsAndFinishes() {
		assertTrue(loginFinishes(BaseResp.ErrCode.ERR_AUTH_DENIED, "c1"));
		assertEquals("WeChat authorization failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareResultReachesTheConfigAndAsksForPoints() throws Exception {
		LowestManager.getInstance().setConfig((platType, result) -> heard.add(platType + " " + result));
		ShareWeChatHelper.sharePointsModel = new SharePointsModel();
		ShareWeChatHelper.sharePointsModel.url = base + "points?user=7&points=5";
		WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).create().get();
		// Written after create but before onResp, so the stored type 2 is what gets read when the
		// response is handled.
		activity.getSharedPreferences("mc_share", Context.MODE_PRIVATE).edit().putInt("platType", 2).commit();
		activity.onResp(new SendAuth.Resp());
		assertEquals("[2 true]", heard.toString());
		// Reading back 5 with points=0 shows the earlier points=5 request reached the server.
		assertEquals("5", new Scanner(new URL(base + "points?user=7&points=0").openStream()).next());
	}
}
