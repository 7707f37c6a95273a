/*
 * Each screen is built through its full lifecycle with the intent the one before sent. The walk
 * stops at the first screen that starts nothing.
 */
package com.dorvovex.zombiefacemaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches StartActivity as the home screen would, opens each screen
 * that the one before started, and prints them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Class<? extends Activity> screen = StartActivity.class;
		while (true) {
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			// This takes the oldest start request off the queue, so only the first screen each one
			// starts is followed.
			intent = shadowOf(activity).getNextStartedActivity();
			if (intent == null) {
				System.out.println((activity.isFinishing() ? "closed: " : "open: ") + screen.getSimpleName());
				return;
			}
			System.out.println("passed: " + screen.getSimpleName());
			// The target class must be on the test classpath; asSubclass throws ClassCastException
			// if it is not an Activity.
			screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		}
	}
}
