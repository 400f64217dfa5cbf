/*
 * Handles touches on the gallery button. It shows the pressed image on down and the normal image
 * on up, then opens the editor in gallery mode if external storage was mounted, or shows an alert
 * otherwise.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

class GalleryButtonTouchListener implements View.OnTouchListener {



	final MainActivity mainActivity;

	GalleryButtonTouchListener(MainActivity a) {

		mainActivity = a;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mainActivity.galleryButton.setImageResource(R.drawable.gallery_btnsel);
			break;
		case MotionEvent.ACTION_UP:
			mainActivity.galleryButton.setImageResource(R.drawable.gallery_btn);

			// Check if there is a sdcard on the phone, if exist, open the
			// editor activity
			if (mainActivity.storageState.equals(Environment.MEDIA_MOUNTED)) {
				// This branch is reached only if storageState, which is read once in
				// MainActivity.onCreate, was mounted, so a card mounted later isn't seen until the
				// activity is recreated.
				Intent intent = new Intent(mainActivity, EditorActivity.class);
				intent.putExtra("camera", false);
				mainActivity.startActivity(intent);
			} else {

				// Display the alert dialog
				android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(mainActivity);
				// The message ends with the raw storage state string, such as the value of
				// Environment.MEDIA_REMOVED.
				dialogBuilder.setMessage(mainActivity.getString(R.string.external_storage_message) + mainActivity.storageState)
						.setCancelable(false).setPositiveButton(R.string.ok, new GalleryAlertOkListener(this));

				android.app.AlertDialog alert = dialogBuilder.create();
				alert.show();
			}

			break;
		}

		return true;
	}
}
