/*
 * Dismisses the dialog it is attached to when the button is tapped, leaving the editor and its
 * state unchanged.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.content.DialogInterface;

/**
 * The exit dialog's "no" button.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final EditorActivity activity;

    DismissDialogListener(EditorActivity a) { this.activity = a; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
