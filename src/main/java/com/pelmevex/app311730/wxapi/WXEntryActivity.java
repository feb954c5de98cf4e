/*
 * Receives WeChat SDK callbacks for login and sharing. onCreate and onNewIntent both hand the
 * incoming intent first to the SDK, which calls onResp for share results, and then to
 * handleIntent, which reads the extras as an authorization response. A successful "wechat_login"
 * authorization starts RequestWeChatInfoTask. That task exchanges the code in the background, then
 * updates the shared login model, notifies the registered listener and closes the activity. Share
 * results go to the configured script callback and, on success, trigger a points request.
 */
package com.pelmevex.app311730.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import com.mobcent.discuz.activity.constant.FinalConstant;
import com.mobcent.discuz.application.config.LowestManager;
import com.mobcent.discuz.module.person.delegate.PlatformAuthorizationCodeResultListener;
import com.mobcent.share.action.GetSharePointTask;
import com.mobcent.share.db.ShareSharedPreferencesDB;
import com.mobcent.share.helper.PlatformLoginHelper;
import com.mobcent.share.helper.ShareWeChatHelper;
import com.mobcent.share.model.PlatformLoginInfoModel;
import com.mobcent.utils.DZProgressDialogUtils;
import com.mobcent.utils.DZResource;
import com.mobcent.utils.DZToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, FinalConstant{

	/**
	 * Set in onCreate; onNewIntent uses it without a null check.
	 */
	private IWXAPI mWxApi;
	/**
	 * Read in onResp to report which platform the share result belongs to.
	 */
	private ShareSharedPreferencesDB db;
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity = this;
		// Must run before any content is added to the window.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		db = ShareSharedPreferencesDB.getInstance(this);
		String appId = DZResource.getInstance(activity).getString(
				"mc_wechat_appid");
		mWxApi = WXAPIFactory.createWXAPI(this, appId, false);
		mWxApi.registerApp(appId);
		// The SDK dispatch runs first, then the local auth parsing runs on the same intent.
		mWxApi.handleIntent(getIntent(), this);
		this.handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		setIntent(intent);
		mWxApi.handleIntent(intent, this);
		this.handleIntent(intent);
	}

	@SuppressLint("ShowToast")
	private void handleIntent(Intent intent) {
		if (intent != null && intent.getExtras() != null) {
			// Any extras are parsed as an auth response; non-login responses such as shares reach
			// the else branches and finish here.
			SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
			if (resp != null) {
				if ("wechat_login".equals(resp.state)) {
					// On success the activity stays open until the task closes it; any other error
					// code shows a toast and closes at once.
					if(resp.errCode == BaseResp.ErrCode.ERR_OK){
					    new RequestWeChatInfoTask(activity, resp.code).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}else{
						DZToastUtils.toastByResName(getApplicationContext(), "mc_forum_user_wechat_authorization_error");
						finish();
					}
				} else{
				    this.finish();
				}
			} else {
				this.finish();
			}
		} else {
			this.finish();
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		boolean result = false;
		// A null response or any non-OK error code leaves result false.
		if (baseResp != null && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {// 分享成功
		    result = true;
		}
		if (LowestManager.getInstance().getConfig() != null) {
		    // Reported for both success and failure, but only when a config exists.
		    LowestManager.getInstance().getConfig().onJsShareResult(db.getPlatType(), result);
		}
		if (result) {
		    // Points are requested only after a successful share and only if a points model was
		    // stored beforehand.
		    if (ShareWeChatHelper.sharePointsModel != null) {
		        new GetSharePointTask(ShareWeChatHelper.sharePointsModel).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		    }
		}
	}

	private class RequestWeChatInfoTask extends AsyncTask<Void, Void, PlatformLoginInfoModel> {

		private String code;
		private DZResource resource;
		private Context context;
		
		public RequestWeChatInfoTask(Context context,String code) {
			this.code = code;
			resource = DZResource.getInstance(context);
			this.context = context;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is shown for this task while the code is exchanged.
			DZProgressDialogUtils.showProgressDialog(context, "mc_forum_user_wechat_authorization", this);
		}
		
		@Override
		protected PlatformLoginInfoModel doInBackground(Void... params) {
			// Runs off the main thread, exchanging the code with the app id and secret read from
			// resources.
			return PlatformLoginHelper.getInstance().requestWeChatInfo(context,code, resource.getString("mc_wechat_appid"),
                resource.getString("mc_wechat_appsecret"));
		}
		
		@Override
		protected void onPostExecute(final PlatformLoginInfoModel result) {
			super.onPostExecute(result);
			DZProgressDialogUtils.hideProgressDialog();
			// Success requires a non-null result with a non-empty openid; anything else shows the
			// failure toast.
			if(result != null && !TextUtils.isEmpty(result.getOpenid())){
				// onPostExecute runs on the main thread, so this handler posts back to it, here
				// after 1000 ms.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Marks the helper's shared loginInfoModel rather than the returned
						// result.
						PlatformLoginHelper.getInstance().loginInfoModel.setValidation(true);
						PlatformLoginHelper.getInstance().loginInfoModel.setAction("login");
						PlatformAuthorizationCodeResultListener.OnPlarformAuthorizationCodeResultListener listener = 
								PlatformAuthorizationCodeResultListener.getInstance().getOnPlarformAuthorizationCodeResultListener();
						// With no listener registered, the activity just closes.
						if(listener != null){
							listener.onPlatformAuthorizationCodeResult(PlatformLoginHelper.getInstance().loginInfoModel);
						}
						finish();
					}
				}, 1000);
			}else{
				DZToastUtils.toast(context, resource.getString("mc_forum_other_platform_wechat_login_fail"));
				finish();
			}
		}
	}
}
