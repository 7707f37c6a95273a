/*
 * Entry screen where the user chooses the camera or the gallery. Each choice sets the static
 * int_image_select, which CropActivity reads to decide how to load the image. The result comes
 * back through onActivityResult. A camera shot is copied to internal storage and its URI is passed
 * on. A gallery pick is decoded and resized off the main thread by DownloadAsync into the static
 * bitmap, and only a successful decode opens CropActivity. The camera output URI is kept across
 * activity recreation through the saved instance state.
 */
package com.dorvovex.zombiefacemaker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorvovex.zombiefacemaker.util.CameraUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PictureEditor extends Activity implements View.OnClickListener {
	private static final int PICK_FROM_CAMERA = 100;
	private static final int ACTION_REQUEST_GALLERY = 99;
	private ImageView img_gallery, img_camera;
	private Uri mImageCaptureUri;
	/**
	 * 0 until a choice is made, 1 for gallery and 2 for camera.
	 */
	public static int int_image_select = 0;
	private AdView adView;
	private Tracker tracker;
	/**
	 * Set on DownloadAsync's background thread. CropActivity reads it when int_image_select is 1.
	 */
	public static Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The camera app can cause this activity to be recreated. Without restoring the URI, the
		// result handler would lose the photo's location.
		if (savedInstanceState != null)
			mImageCaptureUri = savedInstanceState.getParcelable("mImageCaptureUri");
		setContentView(R.layout.pic_layout);
		
		// Obtain the shared Tracker instance.
	    MainApplication application = (MainApplication) getApplication();
	    tracker = application.getTracker(MainApplication.TrackerName.APP_TRACKER);

		//Admob
		//------------------------------
		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());

		img_camera = (ImageView) findViewById(R.id.btn_camera);
		img_camera.setOnClickListener(this);
		img_gallery = (ImageView) findViewById(R.id.btn_gallery);
		img_gallery.setOnClickListener(this);

	}


	@Override
	public void onClick(View v) {
		// Views are matched by identity against the two stored buttons. Any other view does
		// nothing.
		if (v == img_camera) {
			captureImage();
		} else if (v == img_gallery) {
			pickFromGallery();
		}
	}

	private void pickFromGallery() {
		int_image_select = 1;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		Intent chooser = Intent.createChooser(intent, "Choose a Picture");
		startActivityForResult(chooser, ACTION_REQUEST_GALLERY);
	}

	private void captureImage() {
		int_image_select = 2;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// The file URI is created before launching, so the camera writes the full image there
		// instead of returning a thumbnail in the result intent.
		mImageCaptureUri = CameraUtils
				.getOutputMediaFileUri(CameraUtils.MEDIA_TYPE_IMAGE);

		intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
		startActivityForResult(intent, PICK_FROM_CAMERA);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("mImageCaptureUri", mImageCaptureUri);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PICK_FROM_CAMERA) {
			if (resultCode == RESULT_OK) {
				try {
					// The image is copied to internal storage only to confirm it exists. The crop
					// screen still receives the original camera URI, not this path.
					String pathToInternallyStoredImage = CameraUtils
							.saveToInternalStorage(PictureEditor.this,
									mImageCaptureUri);
					File file = new File(pathToInternallyStoredImage);
					if (file.exists()) {
						// If the copied file is missing, nothing happens and no message is shown.
						loadAsync(mImageCaptureUri);
					}
				} catch (Exception e) {
					Toast.makeText(PictureEditor.this, "Failed to load image "
							+ mImageCaptureUri, Toast.LENGTH_SHORT).show();
				}
			}
		} else if (requestCode == ACTION_REQUEST_GALLERY) {
			if (resultCode == RESULT_OK) {
				try {
					// A null result intent throws here. That exception is only logged, and no
					// toast is shown.
					Uri selectedImageUri = data.getData();
					loadGallery(selectedImageUri);
				} catch (Exception e) {
					Log.d("Face", "Exception:-----------------------:"
							+ e.getMessage());
				}

			}
		}

	}

	/**
	 * A null URI is silently ignored.
	 */
	private void loadAsync(Uri uri) {
		if (uri != null) {
			startCrop(uri);
		}

	}

	private void loadGallery(Uri uri) {
		DownloadAsync downloadAsync = new DownloadAsync();
		downloadAsync.execute(uri);
	}

	class DownloadAsync extends AsyncTask<Uri, Void, Bitmap> implements
			DialogInterface.OnCancelListener {
		private Uri mUri;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			

		}

		@Override
		protected Bitmap doInBackground(Uri... params) {
			// Kept in a field so onPostExecute can pass the same URI on to the crop screen.
			mUri = params[0];
			try {
				bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
						mUri);
				// Resizing here keeps the shared static bitmap smaller before CropActivity
				// displays it.
				bitmap = CameraUtils.getResizedBitmap(bitmap, 600);
			} catch (Exception e) {
				e.printStackTrace();
				// A failed load shows a toast instead of opening the crop screen.
				return null;
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			
			// The crop screen opens only after a successful decode, so CropActivity's gallery
			// branch always finds a non-null bitmap.
			if (result != null) {
				startCrop(mUri);
			} else {
				Toast.makeText(PictureEditor.this,
						"Failed to load image " + mUri, Toast.LENGTH_SHORT)
						.show();
			}
		}

		public void onCancel(DialogInterface dialog) {
			// Cancelling with interruption means onCancelled runs instead of onPostExecute, so the
			// crop screen is not opened.
			cancel(true);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

	}

	private void startCrop(Uri imageUri) {
		// Open the crop screen with the chosen image
		Intent intent = new Intent(PictureEditor.this, CropActivity.class);
		// The URI travels as the intent data. CropActivity turns it into a file path for the
		// camera case.
		intent.setData(imageUri);
		startActivity(intent);
	}
	
	/**
	 * Starts an analytics session here. onStop ends it, so each visible period is counted as one
	 * session.
	 */
	protected void onStart() {
	    super.onStart();
	    
	    //Image Editor
	    sendScreenImageName();
	    Flurry();
	}
	
	//Code of Google Analytics Start
	private void sendScreenImageName() {	 
		 String name = "PictureEditor";	 
		    tracker.setScreenName("Screen Name: " + name);
		    tracker.send(new HitBuilders.ScreenViewBuilder().build());
		  }
	  
	//Flurry Code Start// 
	private void Flurry() {
	  	Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Author", "VFace");
		articleParams.put("User_Status", "PictureEditor");
		FlurryAgent.logEvent("Article_Read", articleParams);
		FlurryAgent.onStartSession(this);
	}
	//Flurry Code End//  
	
	protected void onStop() {
	  	super.onStop();
	 
	  	FlurryAgent.onEndSession(this);
	}
}
