// A small working replacement of the ImageCropView library, which is not served here: an ImageView
// that shows a picture and crops its largest centred region of the set aspect ratio. It has no
// zoom or pan gestures.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageCropView extends ImageView {
	private int aspectRatioWidth;
	private int aspectRatioHeight;

	public ImageCropView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageFilePath(String path) {
		setImageBitmap(BitmapFactory.decodeFile(path));
	}

	public void setAspectRatio(int width, int height) {
		aspectRatioWidth = width;
		aspectRatioHeight = height;
	}

	public Bitmap getCroppedImage() {
		Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (width * aspectRatioHeight > height * aspectRatioWidth) {
			width = height * aspectRatioWidth / aspectRatioHeight;
		} else {
			height = width * aspectRatioHeight / aspectRatioWidth;
		}
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
				(bitmap.getHeight() - height) / 2, width, height);
	}

	public boolean isChangingScale() {
		// Always false here, as nothing ever scales; the real view can report a scale in progress.
		return false;
	}
}
