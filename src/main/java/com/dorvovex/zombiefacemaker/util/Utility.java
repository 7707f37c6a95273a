/*
 * Keeps one random UUID per install in private preferences, made on the first call and read back
 * on later ones.
 */
package com.dorvovex.zombiefacemaker.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Utility {
	private static final String KEY_TRACKING_ID = "tracking_distinct_id";

	/**
	 * An id for this install, made once and kept in the app's preferences.
	 */
	public static String getTrackingDistinctId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("tracking", Context.MODE_PRIVATE);
		String id = prefs.getString(KEY_TRACKING_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			// apply writes to disk later, but the in-memory preferences hold the id at once, so a
			// second call gets the same value.
			prefs.edit().putString(KEY_TRACKING_ID, id).apply();
		}
		return id;
	}
}
