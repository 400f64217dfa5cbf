/*
 * Start screen of the app. The title, gallery and camera images stay hidden until the window gains
 * focus, then the title is sized from the screen width and the button row is lifted from the
 * bottom. Touch listeners on the two buttons open the editor; they read storageState and the
 * button fields from here. The static counter is also advanced by the share listeners.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.Solrodor.Photo.Editor.and.Stickers.util.EditorHelper;

public class MainActivity extends Activity {
	public static int counter = 0;
//next counter count	
	public static int nextCount() {
		// Pre-increment, so starting from 0 the first call returns 1; being static, the value is
		// shared across all instances.
		return ++counter;
	}
//has camera	
	public static boolean hasCamera(Context context) {
		if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			return true;
		}
		return false;
	}

	ImageView titleImage, galleryButton, cameraButton;

	LinearLayout bottomContainer;

	String storageState;
	EditorHelper helper;

	@Override
	public void onBackPressed() {
		// The helper runs before super, which finishes the activity.
		helper.onBackPressed();
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		helper = new EditorHelper(MainActivity.this);
		storageState = Environment.getExternalStorageState();

		titleImage = (ImageView) findViewById(R.id.titleI);
		titleImage.setVisibility(View.INVISIBLE);
		galleryButton = (ImageView) findViewById(R.id.galeryI);
		galleryButton.setVisibility(View.INVISIBLE);
		cameraButton = (ImageView) findViewById(R.id.cameraI);
		cameraButton.setVisibility(View.INVISIBLE);

		bottomContainer = (LinearLayout) findViewById(R.id.bottomContainerL);

		galleryButton.setOnTouchListener(new GalleryButtonTouchListener(this));

		cameraButton.setOnTouchListener(new CameraButtonTouchListener(this));
	}
//window focus changed
	@Override
	public void onWindowFocusChanged(boolean hasfocus) {
		// This runs on every focus gain, so the layout is reapplied each time. The button height
		// read below is taken after the views have been laid out.
		if (hasfocus) {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			float width = metrics.widthPixels;
			float height = metrics.heightPixels;

			titleImage.setVisibility(View.VISIBLE);
			galleryButton.setVisibility(View.VISIBLE);
			cameraButton.setVisibility(View.VISIBLE);

			// Keeps a 720:920 width-to-height ratio, so a width of 1080 gives a title height of
			// 1380.
			int titleHeight = (int) (width / 720 * 920);
			RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams((int) width, titleHeight);
			titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			titleImage.setLayoutParams(titleParams);

			// Centres the button row in the space below the title. For example, height 1920, title
			// 1380 and a 100-pixel button give 270 − 50 = 220; a result of zero or less leaves no
			// margin.
			int bottomMargin = (int) ((height - titleHeight) / 2) - (galleryButton.getHeight() / 2);
			RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			if (bottomMargin > 0) {
				bottomParams.setMargins(0, 0, 0, bottomMargin);
			}
			bottomContainer.setLayoutParams(bottomParams);
		}
		super.onWindowFocusChanged(hasfocus);
	}

}
