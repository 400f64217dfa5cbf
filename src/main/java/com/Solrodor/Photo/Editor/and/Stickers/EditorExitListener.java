/*
 * Confirming the editor's exit alert dismisses the dialog first and then finishes the editor
 * activity.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.content.DialogInterface;

class EditorExitListener implements DialogInterface.OnClickListener {
	

	final EditorActivity editorActivity;
	
	EditorExitListener(EditorActivity ea) {
		editorActivity = ea;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		editorActivity.finish();

	}

}
