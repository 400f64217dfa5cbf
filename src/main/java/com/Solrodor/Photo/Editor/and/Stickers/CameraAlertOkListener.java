/*
 * Closes the no-camera alert when its OK button is pressed. Nothing else happens, and the user
 * stays on the main screen.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.content.DialogInterface;

class CameraAlertOkListener implements DialogInterface.OnClickListener {
	

	
	
	final CameraButtonTouchListener cameraButtonListener;
	
	CameraAlertOkListener(CameraButtonTouchListener listener) {
		this.cameraButtonListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
