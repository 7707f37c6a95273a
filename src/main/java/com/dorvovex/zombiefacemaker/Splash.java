/*
 * Starting PictureEditor and then calling finish() leaves the entry screen in this one's place, so
 * Back from it does not come here.
 */
package com.dorvovex.zombiefacemaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the entry screen and closes itself.
 */
public class Splash extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, PictureEditor.class));
		finish();
	}
}
