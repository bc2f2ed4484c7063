package com.util;

import android.content.Context;

/**
 * Looks up the app's resources by name, so the code needs no generated R class.
 */
public class GetID {
	/**
	 * getIdentifier returns 0 when the package has no layout or id by that name.
	 */
	public static int getIdLayout(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static int getId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
