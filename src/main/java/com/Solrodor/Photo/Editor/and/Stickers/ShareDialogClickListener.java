/*
 * On a click, prepares the photo view for sharing and shows a three-item share picker whose
 * choices and cancellation are handled by separate listeners.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.app.AlertDialog;
import android.view.View;

class ShareDialogClickListener implements View.OnClickListener {
	

	


	final EditorActivity editorActivity;

	ShareDialogClickListener(EditorActivity editorActivity) {
		this.editorActivity = editorActivity;
	}

	@Override
	public void onClick(View v) {
		editorActivity.photoSortView.prepareForShare();

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(editorActivity);
		// The item order fixes the which values that ShareChoiceListener switches on. The -1
		// preselects nothing, so any tap counts as a choice.
		dialogBuilder.setSingleChoiceItems(new CharSequence[] { "Facebook", "Twitter", "Instagram" }, -1,
				new ShareChoiceListener(this));

		AlertDialog alert = dialogBuilder.create();

		alert.setOnCancelListener(new ShareCancelListener(this));

		alert.show();
	}
}
