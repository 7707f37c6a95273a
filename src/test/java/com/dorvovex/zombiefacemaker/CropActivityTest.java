/*
 * Drives CropActivity with a 300×200 picture whose centred 200×200 square is red above blue. It
 * turns the picture once and crops it. It then builds MainActivity from the intent the crop sent
 * and checks its corners. Back must close the crop screen.
 */
package com.dorvovex.zombiefacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
	@Test
	public void cropTurnsCentredSquareAndShowsItThenBackCloses() throws Exception {
		// Opened as PictureEditor opens it after a camera capture.
		Context context = RuntimeEnvironment.getApplication();
		File file = PictureEditorTest.writePicture(new File(context.getCacheDir(), "wide.png"), 300, 200);
		// A static on PictureEditor, so it is set directly before the activity is built rather
		// than passed in the intent.
		PictureEditor.int_image_select = 2;
		Intent intent = new Intent(context, CropActivity.class).setData(Uri.fromFile(file));
		CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
		crop.findViewById(R.id.r_left).performClick();
		crop.findViewById(R.id.crop_btn).performClick();

		Intent result = shadowOf(crop).getNextStartedActivity();
		Bitmap shown = PictureEditorTest.shownIn(
				Robolectric.buildActivity(MainActivity.class, result).setup().get());
		// Turning 300×200 gives 200×300, whose centred square is 200×200, yet 400×400 is shown, so
		// the result is scaled after cropping.
		assertEquals(400, shown.getWidth());
		assertEquals(400, shown.getHeight());
		// Turned clockwise, the red top lies on the right and the blue bottom on the left, with
		// none of the green sides.
		assertEquals(Color.BLUE, shown.getPixel(5, 5));
		assertEquals(Color.BLUE, shown.getPixel(5, 395));
		assertEquals(Color.RED, shown.getPixel(395, 5));
		assertEquals(Color.RED, shown.getPixel(395, 395));

		crop.findViewById(R.id.back_btn).performClick();
		// Back only finishes this screen; no further start is checked.
		assertTrue(crop.isFinishing());
	}
}
