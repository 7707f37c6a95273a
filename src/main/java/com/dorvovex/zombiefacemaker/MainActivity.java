/*
 * Reads CropActivity's static bitmap once, at creation, after setContentView so the image view
 * exists; a later change to that field is not shown.
 */
package com.dorvovex.zombiefacemaker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Result screen. It shows the square that CropActivity left in cropBitmap.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		((ImageView) findViewById(R.id.image)).setImageBitmap(CropActivity.cropBitmap);
	}
}
