/*
 * Resolves string resources by name at runtime instead of by compiled id.
 */
package com.mobcent.utils;

import android.content.Context;

public class DZResource {
	private Context context;

	private DZResource(Context context) {
		this.context = context;
	}

	public static DZResource getInstance(Context context) {
		return new DZResource(context);
	}

	public String getString(String name) {
		// An unknown name gives identifier 0, which makes getString throw
		// Resources.NotFoundException.
		return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
	}
}
