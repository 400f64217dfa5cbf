/*
 * Shows a grid of device and bundled images for picking. The intent action chooses single-pick,
 * where one tap returns one item, or multi-pick, where taps toggle selection and a done button
 * returns them all. onCreate loads ads, reads the action, sets up the image loader and then the
 * views, in that order. initViews ends by starting a thread that posts the list loading onto
 * handler; once the list is loaded, the empty-state image is updated. The helper listeners and the
 * runnable reach into adapter, handler and noMediaImage directly.
 */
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.Collections;

public class CustomGalleryActivity extends Activity {

	private ImageLoader imageLoader;
	Handler handler;
	GalleryAdapter adapter;

	ImageView nextButton, noMediaImage;

	String action;
	GridView gridGallery;
	AdView adView;

	AdapterView.OnItemClickListener pickMultipleListener = new GalleryItemClickListener(this);

	AdapterView.OnItemClickListener pickSingleListener = new SinglePickClickListener(this);

	// Load Ads
	private void loadAds() {
		adView = (AdView) findViewById(R.id.adView);
		// Ads are requested only when Play services reports SUCCESS (0); otherwise the ad view
		// stays empty.
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()) == 0) {
			adView.loadAd(new AdRequest.Builder().build());
		}
	}

	// Init the loader for images
	private void initImageLoader() {
		try {
			// Every grid image gets a loading placeholder, memory caching, exact scaling and
			// RGB_565, which uses two bytes per pixel. Exceptions while configuring the loader are
			// swallowed.
			DisplayImageOptions.Builder conf = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading)
					.cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565);
			DisplayImageOptions defaultOptions = conf.build();
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getBaseContext())
					.defaultDisplayImageOptions(defaultOptions).build();
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(config);
		} catch (Exception e) {
		}
	}

	// UI initialization
	private void initViews() {
		handler = new Handler();

		gridGallery = (GridView) findViewById(R.id.gridGallery);
		gridGallery.setFastScrollEnabled(true);
		adapter = new GalleryAdapter(getApplicationContext(), imageLoader);
		PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, true, true);
		gridGallery.setOnScrollListener(listener);

		// Multi Pick Action
		if (action.equalsIgnoreCase("mirror.ACTION_MULTIPLE_PICK")) {
			findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
			gridGallery.setOnItemClickListener(pickMultipleListener);
			adapter.setMultiSelect(true);
		}
		// Single Pick Action
		else if (action.equalsIgnoreCase("mirror.ACTION_PICK")) {
			findViewById(R.id.llBottomContainer).setVisibility(View.GONE);
			gridGallery.setOnItemClickListener(pickSingleListener);
			adapter.setMultiSelect(false);
		}
		// Actions are matched case-insensitively. An action that matches neither mode leaves the
		// grid with no item click listener and no multiselect setting before the adapter is
		// attached.
		gridGallery.setAdapter(adapter);

		noMediaImage = (ImageView) findViewById(R.id.imgNoMedia);
		nextButton = (ImageView) findViewById(R.id.nextI);

		// The done button is wired in both modes but is only visible in multi-pick, where its
		// container is shown.
		nextButton.setOnTouchListener(new MultiPickDoneTouchListener(this));

		// Loading starts only after the adapter is attached to the grid, because the posted
		// runnable fills that adapter.
		Thread thread = new GalleryLoaderThread(this);
		thread.start();
	}

	final void updateEmptyView() {
		if (adapter.isEmpty()) {
			noMediaImage.setVisibility(View.VISIBLE);
		} else {
			noMediaImage.setVisibility(View.GONE);
		}
	}

	// Collect the device images and the bundled custom images
	final ArrayList<MediaItem> loadImages() {
		final ArrayList<MediaItem> mediaItems = new ArrayList<>();
		try {
			String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
			// Rows come sorted by _ID ascending, and the reverse at the end puts bundled images
			// first, in reverse array order, then device images with the newest ID first. For
			// example, IDs 1, 2, 3 plus bundled A, B end up as B, A, 3, 2, 1.
			Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
					MediaStore.Images.Media._ID);

			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					MediaItem item = new MediaItem();
					int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					item.path = cursor.getString(index);

					// Rows without a path, and paths containing "/." (hidden files or folders), are
					// skipped. Bundled images are not filtered.
					if (item.path != null && !item.path.contains("/.")) {
						mediaItems.add(item);
					}
				}
			}

			String[] img = getResources().getStringArray(R.array.customImages);

			for (int i = 0; i < img.length; i++) {
				MediaItem item = new MediaItem();
				item.path = img[i];
				item.isOnSdCard = false;
				mediaItems.add(item);
			}
		} catch (Exception e) {
			// After an exception, whatever was collected so far is kept, reversed and returned.
			e.printStackTrace();
		}
		Collections.reverse(mediaItems);
		return mediaItems;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_gallery);
		loadAds();

		action = getIntent().getAction();
		// With a null action neither mode can be chosen, so the activity closes before the loader
		// or any views are set up.
		if (action == null) {
			finish();
			return;
		}
		// imageLoader must be set before initViews passes it to the adapter and the scroll
		// listener.
		initImageLoader();
		initViews();
	}

}
