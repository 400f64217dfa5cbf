/*
 * When the share dialog is cancelled instead of answered, advances the shared counter and stores
 * the new value through the editor's storage helper, as a non-share choice does.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnCancelListener {
	
	
	final ShareDialogClickListener shareDialogListener;
	
	ShareCancelListener(ShareDialogClickListener listener) {
		shareDialogListener = listener;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		shareDialogListener.editorActivity.storageHelper.updateCount(MainActivity.nextCount());
	}
	
}
