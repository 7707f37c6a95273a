/*
 * Static file and bitmap helpers that share no state. One gives a place for a new photo under the
 * public Pictures folder. Another copies any readable picture into private storage as JPEG. The
 * rest make new bitmaps scaled to a longest side or turned by an angle.
 */
package com.dorvovex.zombiefacemaker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraUtils {
	public static final int MEDIA_TYPE_IMAGE = 1;

	/**
	 * A file Uri of a new, time-stamped .jpg in the app's folder under the public Pictures
	 * directory. Only images are made, so the type is not read.
	 */
	public static Uri getOutputMediaFileUri(int type) {
		File dir = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "zombiefacemaker");
		// The result of mkdirs is ignored; it is also false when the folder already exists, so the
		// Uri is returned either way.
		dir.mkdirs();
		// Names have one-second resolution, so two calls in the same second return the same Uri;
		// Locale.US keeps the digits ASCII whatever the device language.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
		return Uri.fromFile(new File(dir, "IMG_" + timeStamp + ".jpg"));
	}

	/**
	 * Copies the picture at the Uri as a JPEG into the app's private storage and returns the
	 * copy's path. A file that holds no picture throws.
	 */
	public static String saveToInternalStorage(Context context, Uri uri) throws IOException {
		Bitmap bitmap;
		// try-with-resources closes the stream even if decoding throws; decodeStream answers null,
		// not an exception, for data it cannot read.
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			bitmap = BitmapFactory.decodeStream(in);
		}
		if (bitmap == null) {
			throw new IOException("No picture at " + uri);
		}
		// The copy is named after the Uri's last path segment, so two sources ending in the same
		// name share one file and the later copy replaces the earlier one.
		File file = new File(context.getFilesDir(), uri.getLastPathSegment());
		try (OutputStream out = new FileOutputStream(file)) {
			// Quality 90 of 100; a PNG source is re-encoded as JPEG, which has no alpha channel.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file.getPath();
	}

	/**
	 * Scales the bitmap so that its longer side is maxSize, keeping its aspect ratio.
	 */
	public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
		int width = image.getWidth();
		int height = image.getHeight();
		if (width > height) {
			// Landscape, e.g. 1200×300 with maxSize 600: height = round(300*600/1200) = 150,
			// giving 600×150; the float cast stops integer truncation before rounding.
			return getResizedBitmap(image, maxSize, Math.round((float) height * maxSize / width));
		}
		// Portrait or square: e.g. 200×300 with 600 gives 400×600; a maxSize above the longer side
		// enlarges.
		return getResizedBitmap(image, Math.round((float) width * maxSize / height), maxSize);
	}

	public static Bitmap getResizedBitmap(Bitmap image, int newWidth, int newHeight) {
		return Bitmap.createScaledBitmap(image, newWidth, newHeight, true);
	}

	/**
	 * Turns the bitmap as View.setRotation turns a view: clockwise for positive degrees.
	 */
	public static Bitmap rotate(Bitmap image, float degrees) {
		Matrix matrix = new Matrix();
		// Bitmap.createBitmap sizes the result to the turned bounds, so 90 degrees on 300×200
		// gives 200×300.
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
	}
}
