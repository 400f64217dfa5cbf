/*
 * Closes the alert saying Instagram is not installed. Nothing is shared, and the choice has
 * already been counted.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.content.DialogInterface;

class InstagramDismissListener implements DialogInterface.OnClickListener {
	
	
	final ShareChoiceListener shareChoiceListener;
	
	InstagramDismissListener(ShareChoiceListener listener) {
		this.shareChoiceListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
