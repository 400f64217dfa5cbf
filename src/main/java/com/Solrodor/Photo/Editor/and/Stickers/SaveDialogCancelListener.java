/*
 * Updates the stored count when the save dialog closes without a choice. It reaches the activity
 * through the SaveOptionsClickListener that built the dialog.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.content.DialogInterface;

/**
 * Counts a cancelled save dialog.
 */
class SaveDialogCancelListener implements DialogInterface.OnCancelListener {
    final SaveOptionsClickListener parent;

    SaveDialogCancelListener(SaveOptionsClickListener p) { this.parent = p; }

    @Override
    public void onCancel(DialogInterface dialog) {
        parent.activity.storageHelper.updateCount(MainActivity.nextCount());
    }
}
