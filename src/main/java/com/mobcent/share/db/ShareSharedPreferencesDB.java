/*
 * Thin reader over the mc_share preferences file; each getInstance call wraps the given context in
 * a new object.
 */
package com.mobcent.share.db;

import android.content.Context;

public class ShareSharedPreferencesDB {
	private Context context;

	private ShareSharedPreferencesDB(Context context) {
		this.context = context;
	}

	public static ShareSharedPreferencesDB getInstance(Context context) {
		return new ShareSharedPreferencesDB(context);
	}

	public int getPlatType() {
		// Returns 0 when no platform type has been stored.
		return context.getSharedPreferences("mc_share", Context.MODE_PRIVATE).getInt("platType", 0);
	}
}
