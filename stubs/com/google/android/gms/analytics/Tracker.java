// Stand-in for a Google Analytics tracker, a remote service that is not rebuilt here: it logs the
// hits that would be sent, with the screen name set before them.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private String screenName;

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i("Tracker", "send " + hit + " for " + screenName);
	}
}
