/*
 * Shows an indeterminate, cancelable progress dialog whose message comes from a named string
 * resource, kept in a static field so hideProgressDialog can dismiss it.
 */
package com.mobcent.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public class DZProgressDialogUtils {
	private static ProgressDialog dialog;

	public static void showProgressDialog(Context context, String name, AsyncTask<?, ?, ?> task) {
		dialog = ProgressDialog.show(context, null, DZResource.getInstance(context).getString(name), true, true,
				dialogInterface -> task.cancel(true));
	}

	public static void hideProgressDialog() {
		// Must follow showProgressDialog; only the most recently shown dialog is dismissed.
		dialog.dismiss();
	}
}
