/*
 * Acts on a pick from the share dialog. For items 0, 1 and 2 it checks whether the matching app is
 * installed. If it is, the progress bar is shown and the saved picture file goes to shareToApps
 * with that app's key; if not, an alert with only an OK button says the app is missing. The dialog
 * is dismissed either way, and when nothing was shared the counter is advanced and stored through
 * storageHelper.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class ShareChoiceListener implements DialogInterface.OnClickListener {
	

	



	final ShareDialogClickListener shareDialogListener;
	
	ShareChoiceListener(ShareDialogClickListener shareDialogListener) {
		this.shareDialogListener = shareDialogListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// done starts true and is cleared on every path that shares nothing: a missing app or an
		// index outside 0–2.
		boolean done = true;

		switch (which) {
		case 0:
			// Check if facebook is installed or not
			if (shareDialogListener.editorActivity.isFacebookInstalled(shareDialogListener.editorActivity)) {
				shareDialogListener.editorActivity.progressBar.setVisibility(View.VISIBLE);
				// The result of saveBitmapToFile is kept in shareFile and passed straight on; the
				// same three steps repeat for each app with a different key.
				shareDialogListener.editorActivity.shareFile = shareDialogListener.editorActivity.saveBitmapToFile(true);
				shareDialogListener.editorActivity.shareToApps("facebook", shareDialogListener.editorActivity.shareFile, " ");
			} else {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(shareDialogListener.editorActivity);
				dialogBuilder.setMessage(shareDialogListener.editorActivity.getString(R.string.fb_not_installed)).setCancelable(false)
						.setPositiveButton(R.string.ok, new FacebookDismissListener(this));
				dialogBuilder.create().show();
				done = false;
			}
			break;
		case 1:
			// Check if twitter is installed or not
			if (shareDialogListener.editorActivity.isTwitterInstalled(shareDialogListener.editorActivity)) {
				
				shareDialogListener.editorActivity.progressBar.setVisibility(View.VISIBLE);
				shareDialogListener.editorActivity.shareFile = shareDialogListener.editorActivity.saveBitmapToFile(true);
				shareDialogListener.editorActivity.shareToApps("twi", shareDialogListener.editorActivity.shareFile, " ");
			} else {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(shareDialogListener.editorActivity);
				dialogBuilder.setMessage(shareDialogListener.editorActivity.getString(R.string.twitter_not_installed)).setCancelable(false)
						.setPositiveButton(R.string.ok, new TwitterDismissListener(this));
				dialogBuilder.create().show();
				done = false;
			}
			break;
		case 2:
			// Check if instagram is installed
			if (shareDialogListener.editorActivity.isInstagramInstalled(shareDialogListener.editorActivity)) {
				shareDialogListener.editorActivity.progressBar.setVisibility(View.VISIBLE);
				shareDialogListener.editorActivity.shareFile = shareDialogListener.editorActivity.saveBitmapToFile(true);
				shareDialogListener.editorActivity.shareToApps("insta", shareDialogListener.editorActivity.shareFile, " ");
			} else {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(shareDialogListener.editorActivity);
				dialogBuilder.setMessage(shareDialogListener.editorActivity.getString(R.string.instagram_not_installed)).setCancelable(false)
						.setPositiveButton(R.string.ok, new InstagramDismissListener(this));
				dialogBuilder.create().show();
				done = false;
			}
			break;
		default:
			done = false;
			break;
		}
		// The picker is dismissed on every outcome, so it never stays open after a tap.
		dialog.dismiss();
		// Only counted when nothing was shared
		if (!done) {
			// Because nextCount pre-increments, the first unshared choice stores 1 and the next
			// stores 2.
			shareDialogListener.editorActivity.storageHelper.updateCount(MainActivity.nextCount());
		}
	}
}
