/*
 * Runs once when the process starts. It configures the session analytics agent with a per-install
 * user id and keeps a lazily filled cache of screen-view trackers, one per TrackerName.
 */
package com.dorvovex.zombiefacemaker;

import android.app.Application;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dorvovex.zombiefacemaker.util.Utility;

import java.util.HashMap;

public class MainApplication extends Application {

	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		E_COMMERCE_TRACKER,
	}

	/**
	 * Only getTracker touches this map, and that method is synchronized.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	private String flurryId = "";

	@Override
	public void onCreate() {
		super.onCreate();

		Flurry();
	}

	/**
	 * Code of Flurry Starts
	 */

	private void Flurry() {
		// This id becomes the user id reported with every analytics session.
		flurryId = Utility.getTrackingDistinctId(this);
		FlurryAgent.setReportLocation(false);
		// Enable Logcat output.
		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogLevel(Log.INFO);
		FlurryAgent.setUserId(flurryId);
		FlurryAgent.init(this, getResources().getString(
				R.string.analaytic_flurry_id));

	}

	// Code of Flurry Ends //

	// Code of Google Analytics Start //

	synchronized public Tracker getTracker(TrackerName trackerId) {
		// Creates a tracker only on the first request for each name. Later calls return the cached
		// instance, so activities share one tracker.
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			// Every tracker name shares the same configuration.
			Tracker t = analytics.newTracker(R.xml.global_tracker);
			mTrackers.put(trackerId, t);

		}
		return mTrackers.get(trackerId);
	}

}
