/*
 * Launcher trampoline that opens the splash screen only when the app isn't already running in
 * another task, then always finishes itself. needStartApp scans the running tasks for the first
 * one whose base activity belongs to this package.
 */
package com.dorvovex.zombiefacemaker;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

public class StartActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String TAG = "A-msg";
		Log.d(TAG, "Enter in StartupActivity");

		if (needStartApp()) {
			Intent i = new Intent(this, Splash.class);
			startActivity(i);
		}
		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(null);
	}

	private boolean needStartApp() {

		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1024);
		if (!tasksInfo.isEmpty()) {
			final String ourAppPackageName = getPackageName();
			for (int i = 0, size = tasksInfo.size(); i < size; i++) {
				ActivityManager.RunningTaskInfo taskInfo = tasksInfo.get(i);
				if (ourAppPackageName.equals(taskInfo.baseActivity.getPackageName())) {
					// A matching task holding only this one activity means the app was not already
					// running, so the splash screen is needed. More activities mean an existing
					// task is brought back simply by finishing.
					return taskInfo.numActivities == 1;
				}
			}

		}
		// If no task from this package is found, or the list is empty, the splash screen is
		// launched.
		return true;
	}
}
