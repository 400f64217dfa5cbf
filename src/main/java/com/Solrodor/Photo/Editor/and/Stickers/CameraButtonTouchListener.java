/*
 * Handles touches on the main screen's camera button. It swaps to the pressed image on down and
 * back on up, and on release it either opens the editor in camera mode or says the device has no
 * camera.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class CameraButtonTouchListener implements View.OnTouchListener {

	final MainActivity mainActivity;

	CameraButtonTouchListener(MainActivity a) {
		mainActivity = a;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only down and up are acted on. Returning true for every event keeps this view receiving
		// the whole gesture, including the up that launches the editor.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mainActivity.cameraButton.setImageResource(R.drawable.camera_btnsel);
			break;
		case MotionEvent.ACTION_UP:
			mainActivity.cameraButton.setImageResource(R.drawable.camera_btn);

			// Check if user have a camera to use
			if (MainActivity.hasCamera(mainActivity)) {
				
				Intent intent = new Intent(mainActivity, EditorActivity.class);
				intent.putExtra("camera", true);
				mainActivity.startActivity(intent);
			} else {

				// Display a alert dialog
				android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(mainActivity);
				dialogBuilder.setMessage(mainActivity.getString(R.string.noCamera))
						.setCancelable(false).setPositiveButton(R.string.ok, new CameraAlertOkListener(this));

				android.app.AlertDialog alert = dialogBuilder.create();
				alert.show();
			}
			break;
		}

		return true;
	}
}
