/*
 * Lets the user crop a picked or photographed image to a square, rotate it in 90-degree steps and
 * pass the result on to MainActivity. The image source depends on PictureEditor's static
 * int_image_select: a camera shot is loaded from the file path in the launching intent, and a
 * gallery pick uses PictureEditor's already decoded static bitmap. The crop button stores the
 * rotated, resized result in the static cropBitmap field before MainActivity starts. Screen-view
 * and session analytics are sent in onStart, and the session is closed in onStop.
 */
package com.dorvovex.zombiefacemaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.dorvovex.zombiefacemaker.util.CameraUtils;

import java.util.HashMap;
import java.util.Map;

public class CropActivity extends Activity {
	public static final String TAG = "CropActivity";
	/**
	 * Written only by the crop button. It holds the latest 400x400 result for whichever screen
	 * reads it next.
	 */
	public static Bitmap cropBitmap;
	private ImageCropView imageCropView;
	/**
	 * Accumulated rotation in degrees, with no wrap-around. For example, two left taps give 180
	 * and one more right tap gives 90.
	 */
	private float rotation = 0;
	private AdView adView;
	private Tracker tracker;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);

		// Obtain the shared Tracker instance.
	    MainApplication application = (MainApplication) getApplication();
	    tracker = application.getTracker(MainApplication.TrackerName.APP_TRACKER);
	    

		//Admob
		//------------------------------
		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());

		imageCropView = (ImageCropView) findViewById(R.id.image);
		Intent i = getIntent();
		Uri uri = i.getData();
		String path = uri.toString().replace("file://", "");
		if (PictureEditor.int_image_select == 2) {
			imageCropView.setImageFilePath(path);
		} else if (PictureEditor.int_image_select == 1) {
			imageCropView.setImageBitmap(PictureEditor.bitmap);
		}
		// Locks the crop frame to a square, which matches the 400x400 resize.
		imageCropView.setAspectRatio(1, 1);

		findViewById(R.id.crop_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Ignores taps while a zoom is still in progress, so the crop is taken from a
				// settled view.
				if (imageCropView.isChangingScale()) {
					return;
				}
				// The crop is taken before rotation is applied, so the saved image gets the same
				// turn the user saw on screen.
				Bitmap bitmap = CameraUtils.rotate(
						imageCropView.getCroppedImage(), rotation);
				cropBitmap = CameraUtils.getResizedBitmap(bitmap, 400,400);
				startEffect();
			}
		});

		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		findViewById(R.id.r_left).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rotation = rotation + 90;
				imageCropView.setRotation(rotation);
			}
		});

		findViewById(R.id.r_right).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rotation = rotation - 90;
				imageCropView.setRotation(rotation);
			}
		});

	}

	private void startEffect() {
		Intent intent = new Intent(CropActivity.this, MainActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	   
	  //Crop Activity
	  sendScreenImageName();
	  Flurry();
	}
	
	//Code of Google Analytics Start
	  private void sendScreenImageName() {
		String name = "CropActivity";	  
		    tracker.setScreenName("Screen Name: " + name);
		    tracker.send(new HitBuilders.ScreenViewBuilder().build());
		  }
	
	//Code of Flurry analytic start
	private void Flurry() {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Author", "VFace");
		articleParams.put("User_Status", "CropActivity");
		FlurryAgent.logEvent("Article_Read", articleParams);
		FlurryAgent.onStartSession(this);
	}
	//Code of Flurry analytic End
	
	protected void onStop() {
	  	super.onStop();
	 
	  	FlurryAgent.onEndSession(this);
}
}
