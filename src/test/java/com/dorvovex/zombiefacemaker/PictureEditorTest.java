/*
 * Tests the entry screen's two picture sources under Robolectric, with two shadows swapped in. A
 * camera photo is found at the Uri the camera intent named. A gallery pick is decoded in the
 * background and handed on scaled. Both paths end in a CropActivity intent whose shown bitmap is
 * checked. The picture-writing and bitmap-reading helpers also serve CropActivityTest.
 */
package com.dorvovex.zombiefacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PictureEditorTest.MediaScanner.class, PictureEditorTest.DecodingMedia.class})
public class PictureEditorTest {
	/** Plays the device's media scanner, which Android asks about the camera's file Uri. */
	@Implements(MediaStore.class)
	public static class MediaScanner {
		@Implementation
		protected static Uri scanFile(ContentResolver resolver, File file) {
			// Returns a file Uri for the same file without any scan, so the test can compare the
			// crop intent's data with the camera's output Uri.
			return Uri.fromFile(file);
		}
	}

	/** Decodes the picked picture for real, where Robolectric answers a blank bitmap. */
	@Implements(MediaStore.Images.Media.class)
	public static class DecodingMedia {
		@Implementation
		protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
			try (InputStream in = cr.openInputStream(url)) {
				// A missing file makes openInputStream throw FileNotFoundException, an
				// IOException; a file that is not a picture gives null instead.
				return BitmapFactory.decodeStream(in);
			}
		}
	}

	/** Writes a wide PNG: green at the sides, and in the centred square red above blue. */
	static File writePicture(File file, int width, int height) throws IOException {
		int[] colors = new int[width * height];
		for (int i = 0; i < colors.length; i++) {
			// x is the column counted from the left edge of the centred square and i / width is
			// the row. For 300×200 the sides are (300-200)/2 = 50 wide. So columns 0-49 and
			// 250-299 are green, and in between rows 0-99 are red and rows 100-199 blue.
			int x = i % width - (width - height) / 2;
			colors[i] = x < 0 || x >= height ? Color.GREEN : i / width < height / 2 ? Color.RED : Color.BLUE;
		}
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless and ignores the quality value, so the exact colours survive for the
			// getPixel checks.
			Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888)
					.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	static Bitmap shownIn(Activity activity) {
		ImageView image = activity.findViewById(R.id.image);
		// Throws ClassCastException when the view holds a drawable that is not a BitmapDrawable.
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	@Test
	public void cameraPhotoOpensInCropScreenAndMissingPhotoOpensNothing() throws Exception {
		// The controller is kept so that the same editor can be recreated later through its saved
		// state.
		ActivityController<PictureEditor> controller = Robolectric.buildActivity(PictureEditor.class).setup();
		PictureEditor editor = controller.get();
		editor.findViewById(R.id.btn_camera).performClick();
		Intent camera = shadowOf(editor).getNextStartedActivity();
		// The camera returns before any file exists at the output Uri, and the editor must start
		// nothing.
		shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
		assertNull(shadowOf(editor).getNextStartedActivity());

		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Only now is the photo written, at the Uri the editor put in the camera intent.
		writePicture(new File(output.getPath()), 300, 200);
		// This passes only if the editor still knows the output Uri after being recreated.
		editor = controller.recreate().get();
		shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(editor).getNextStartedActivity();
		assertEquals(output, crop.getData());
		Bitmap shown = shownIn(Robolectric.buildActivity(CropActivity.class, crop).setup().get());
		// Shown unscaled, 300 wide; (150,50) is column 100 of the centre square in row 50, inside
		// its red top half.
		assertEquals(300, shown.getWidth());
		assertEquals(Color.RED, shown.getPixel(150, 50));
	}

	@Test
	public void galleryPickOpensScaledInCropScreenAndFailedPickToasts() throws Exception {
		// AsyncTask work runs at once on the calling thread, but its result is still posted to the
		// main looper, hence the idle calls.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		Uri wide = Uri.fromFile(writePicture(new File(cache, "wide.png"), 1200, 300));
		PictureEditor editor = Robolectric.buildActivity(PictureEditor.class).setup().get();
		editor.findViewById(R.id.btn_gallery).performClick();
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(wide));
		shadowOf(Looper.getMainLooper()).idle();

		Intent crop = shadowOf(editor).getNextStartedActivity();
		assertEquals(wide, crop.getData());
		Bitmap shown = shownIn(Robolectric.buildActivity(CropActivity.class, crop).setup().get());
		// 1200×300 arrives as 600×150, its longer side brought to 600: round(300*600/1200) = 150.
		assertEquals(600, shown.getWidth());
		assertEquals(150, shown.getHeight());

		Uri missing = Uri.fromFile(new File(cache, "missing.png"));
		// The same chooser result again, now pointing at a file never written.
		shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(missing));
		shadowOf(Looper.getMainLooper()).idle();
		// The failure toast names the full Uri, and no crop screen is started.
		assertEquals("Failed to load image " + missing, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(editor).getNextStartedActivity());
	}
}
