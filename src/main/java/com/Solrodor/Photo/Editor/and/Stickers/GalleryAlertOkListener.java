/*
 * Closes the storage alert raised from the gallery button when OK is pressed; the editor is not
 * opened.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.content.DialogInterface;

class GalleryAlertOkListener implements DialogInterface.OnClickListener {
	

	
	
	
	final GalleryButtonTouchListener galleryButtonListener;
	
	GalleryAlertOkListener(GalleryButtonTouchListener listener) {
		this.galleryButtonListener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
