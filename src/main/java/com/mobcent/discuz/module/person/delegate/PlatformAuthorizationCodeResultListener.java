/*
 * Process-wide singleton holding a single settable callback that receives the
 * PlatformLoginInfoModel produced by a platform login; setting a new listener replaces the
 * previous one.
 */
package com.mobcent.discuz.module.person.delegate;

import com.mobcent.share.model.PlatformLoginInfoModel;

public class PlatformAuthorizationCodeResultListener {
	private static PlatformAuthorizationCodeResultListener instance = new PlatformAuthorizationCodeResultListener();
	/**
	 * Null until set, so code that fires the callback must check for null itself.
	 */
	private OnPlarformAuthorizationCodeResultListener listener;

	public static PlatformAuthorizationCodeResultListener getInstance() {
		return instance;
	}

	public OnPlarformAuthorizationCodeResultListener getOnPlarformAuthorizationCodeResultListener() {
		return listener;
	}

	public void setOnPlarformAuthorizationCodeResultListener(OnPlarformAuthorizationCodeResultListener listener) {
		this.listener = listener;
	}

	public interface OnPlarformAuthorizationCodeResultListener {
		void onPlatformAuthorizationCodeResult(PlatformLoginInfoModel model);
	}
}
