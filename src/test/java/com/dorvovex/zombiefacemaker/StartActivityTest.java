/*
 * Checks StartActivity's two outcomes under Robolectric. From a fresh launch it finishes and sends
 * Splash, which finishes and sends PictureEditor. Creating PictureEditor must log an ad request, a
 * tracker hit and a Flurry event through the stub libraries. When the task already holds more
 * screens, StartActivity only finishes.
 */
package com.dorvovex.zombiefacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	@Test
	public void launcherOpensSplashThenEntryScreen() {
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// finish() has run during setup, before the started intent is read.
		assertTrue(start.isFinishing());
		Intent splashIntent = shadowOf(start).getNextStartedActivity();
		assertEquals(Splash.class.getName(), splashIntent.getComponent().getClassName());

		Activity splash = Robolectric.buildActivity(Splash.class, splashIntent).setup().get();
		assertTrue(splash.isFinishing());
		Intent editorIntent = shadowOf(splash).getNextStartedActivity();
		assertEquals(PictureEditor.class.getName(), editorIntent.getComponent().getClassName());

		// The entry screen requests a banner and reports its screen view and event.
		Robolectric.buildActivity(PictureEditor.class, editorIntent).setup();
		// ShadowLog collects Log calls, so the stubs' Log.i lines are what is checked; only the
		// first Tracker message must name the screen.
		assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("PictureEditor"));
		// logEvent prints the parameters with Map.toString, so an entry reads key=value.
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream()
				.anyMatch(log -> log.msg.contains("User_Status=PictureEditor")));
	}

	@Test
	public void taskShowingOtherScreensOnlyFinishes() {
		Context context = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(context, StartActivity.class);
		// With two activities in a task based on StartActivity, it must not start Splash again.
		task.numActivities = 2;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));

		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertTrue(start.isFinishing());
		// Nothing is started, not even Splash.
		assertNull(shadowOf(start).getNextStartedActivity());
	}
}
