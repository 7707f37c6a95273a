// Stand-in for Google Analytics, a remote service that is not rebuilt here: it hands out the
// stand-in trackers, which log what would be sent.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
	public static GoogleAnalytics getInstance(Context context) {
		// A new instance on each call, unlike the real singleton.
		return new GoogleAnalytics();
	}

	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}
