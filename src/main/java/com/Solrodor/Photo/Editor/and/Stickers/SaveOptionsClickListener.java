/*
 * Builds and shows the save dialog with two single-choice options: gallery first and wallpaper
 * second. Their positions, 0 and 1, match the cases SaveOptionListener handles.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.app.AlertDialog;
import android.view.View;

/**
 * Opens the save dialog: save to the gallery or set as wallpaper.
 */
class SaveOptionsClickListener implements View.OnClickListener {
    final EditorActivity activity;

    SaveOptionsClickListener(EditorActivity a) { this.activity = a; }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        // Passing -1 leaves no option preselected, so the first tap on either option fires the
        // listener.
        b.setSingleChoiceItems(new CharSequence[] {
                activity.getResources().getString(R.string.saveToGalery),
                activity.getResources().getString(R.string.setAsWp) },
                -1, new SaveOptionListener(this));
        AlertDialog dialog = b.create();
        dialog.setOnCancelListener(new SaveDialogCancelListener(this));
        dialog.show();
    }
}
