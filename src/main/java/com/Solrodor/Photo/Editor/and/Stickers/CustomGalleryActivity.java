package com.Solrodor.Photo.Editor.and.Stickers;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.Solrodor.Photo.Editor.and.Stickers.adapter.GalleryAdapter;
import com.Solrodor.Photo.Editor.and.Stickers.model.MediaItem;
import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Image picker screen. The intent action chooses single or multiple pick. The result goes back
 * through setResult in the click and touch listeners.
 */
public class CustomGalleryActivity extends Activity {

	private com.a.a.b.g imageLoader2;
	Handler handler;
	GalleryAdapter adapter;

	ImageView nextButton, noMediaImage;

	String action;
	GridView imageLoader;
	AdView adView;

	AdapterView.OnItemClickListener pickMultipleListener = new GalleryItemClickListener(this);

	AdapterView.OnItemClickListener pickSingleListener = new SinglePickClickListener(this);

	// Load Ads
	private void loadAds() {
		adView = (AdView) findViewById(R.id.adView);
		// Ads are requested only when this check returns 0. Otherwise the ad view is left without
		// a request.
		if (com.google.android.gms.common.g.a(getApplicationContext()) == 0) {
			adView.a(new com.google.android.gms.ads.d_2().a());
		}
	}

	// Init the loader for images
	private void initImageLoader() {
		try {
			f_2 conf = new f_2().a(R.drawable.loading).b(true).a(com.a.a.b.a.e.EXACTLY).a(Bitmap.Config.RGB_565);
			d_2 defaultOptions = conf.a();
			com.a.a.b.h config = new com.a.a.b.j(getBaseContext()).a(defaultOptions).a();
			imageLoader2 = com.a.a.b.g.a();
			imageLoader2.a(config);
		} catch (Exception e) {
		}
	}

	// UI initialization
	private void initViews() {
		handler = new Handler();

		imageLoader = (GridView) findViewById(R.id.gridGallery);
		imageLoader.setFastScrollEnabled(true);
		adapter = new GalleryAdapter(getApplicationContext(), imageLoader2);
		com.a.a.b.a.j listener = new com.a.a.b.a.j(imageLoader2, true, true);
		imageLoader.setOnScrollListener(listener);

		// Multi Pick Action
		if (action.equalsIgnoreCase("mirror.ACTION_MULTIPLE_PICK")) {
			findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
			imageLoader.setOnItemClickListener(pickMultipleListener);
			adapter.setMultiSelect(true);
		}
		// Single Pick Action
		else if (action.equalsIgnoreCase("mirror.ACTION_PICK")) {
			findViewById(R.id.llBottomContainer).setVisibility(View.GONE);
			imageLoader.setOnItemClickListener(pickSingleListener);
			adapter.setMultiSelect(false);
		}
		imageLoader.setAdapter(adapter);

		noMediaImage = (ImageView) findViewById(R.id.imgNoMedia);
		nextButton = (ImageView) findViewById(R.id.nextI);

		nextButton.setOnTouchListener(new MultiPickDoneTouchListener(this));

		// The adapter starts empty; this thread fills it later and then updates the empty view.
		Thread thread = new GalleryLoaderThread(this);
		thread.start();
	}

	/**
	 * Call only after the adapter's items are set, or the no-media image shows while loading.
	 */
	final void updateEmptyView() {
		if (adapter.isEmpty()) {
			noMediaImage.setVisibility(View.VISIBLE);
		} else {
			noMediaImage.setVisibility(View.GONE);
		}
	}

	// Collect the device images and the bundled custom images
	final ArrayList loadImages() {
		final ArrayList intOutputList = new ArrayList();
		try {
			String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
			Cursor innerCursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
					MediaStore.Images.Media._ID);

			if (innerCursor != null && innerCursor.getCount() > 0) {
				while (innerCursor.moveToNext()) {
					MediaItem item = new MediaItem();
					int index = innerCursor.getColumnIndex(MediaStore.Images.Media.DATA);
					item.path = innerCursor.getString(index);

					// Paths containing "/." point into hidden files or folders and are skipped.
					// Bundled images are not filtered.
					if (!item.path.contains("/.")) {
						intOutputList.add(item);
					}
				}
			}

			String[] img = getResources().getStringArray(R.array.customImages);

			for (int i = 0; i < img.length; i++) {
				MediaItem item = new MediaItem();
				item.path = img[i];
				item.isOnSdCard = false;
				intOutputList.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Collections.reverse(intOutputList);
		return intOutputList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_gallery);
		loadAds();

		action = getIntent().getAction();
		// Without an action the pick mode cannot be chosen. Returning here keeps initViews from
		// calling equalsIgnoreCase on null.
		if (action == null) {
			finish();
			return;
		}
		// imageLoader2 must be set before initViews passes it to the adapter and the scroll
		// listener.
		initImageLoader();
		initViews();
	}

}
