/*
 * Carries out the save dialog's choice. Both options first have photoSortView prepare for saving
 * and write the picture through saveBitmapToFile. Option 0 stops there. Option 1 then asks a
 * system crop activity for a square copy, written to the activity's background URI and returned
 * under request code 555. When no crop activity exists, the layout is captured again and set as
 * wallpaper at screen size. Either option ends with a toast, imageSaved set to true and a count
 * update.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Acts on the save dialog's choice: 0 saves to the gallery; 1 saves, then crops the picture for
 * the wallpaper, or sets it at once when no crop activity exists.
 */
class SaveOptionListener implements DialogInterface.OnClickListener {
    final SaveOptionsClickListener parent;

    SaveOptionListener(SaveOptionsClickListener p) { this.parent = p; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final EditorActivity activity = parent.activity;
        switch (which) {
        case 0:
            activity.photoSortView.prepareForSave();
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.saveBitmapToFile(false);
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, activity.getString(R.string.messageSaved), Toast.LENGTH_SHORT).show();
            activity.imageSaved = true;
            activity.storageHelper.updateCount(MainActivity.nextCount());
            break;

        case 1:
            activity.photoSortView.prepareForSave();
            activity.progressBar.setVisibility(View.VISIBLE);
            System.gc();
            try {
                File bgFile = activity.saveBitmapToFile(false);
                Intent cropIntent = new Intent("com.android.camera.action.CROP");
                cropIntent.setDataAndType(Uri.fromFile(bgFile), "image/*");
                cropIntent.putExtra("crop", "true");
                // The output is 1100 by 1100 pixels, and the equal aspect values ask for a 1:1
                // crop.
                cropIntent.putExtra("outputX", 1100);
                cropIntent.putExtra("outputY", 1100);
                cropIntent.putExtra("aspectX", 1100);
                cropIntent.putExtra("aspectY", 1100);
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.getBackgroundUri());
                cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                // Request code 555 marks this crop result when the activity receives it.
                activity.startActivityForResult(cropIntent, 555);
            } catch (ActivityNotFoundException anf) {
                // Reached only when startActivityForResult finds no activity for the crop action.
                // The wallpaper then comes from a fresh capture of saveLayout, stretched to the
                // display size without filtering.
                activity.saveBitmap = activity.captureView(activity.saveLayout);
                try {
                    activity.wallpaperManager.setBitmap(Bitmap.createScaledBitmap(
                            activity.saveBitmap, activity.displayMetrics.widthPixels,
                            activity.displayMetrics.heightPixels, false));
                } catch (IOException e) { e.printStackTrace(); }
                // The capture is recycled and cleared after the wallpaper attempt, whether or not
                // setting it failed.
                if (activity.saveBitmap != null) {
                    activity.saveBitmap.recycle(); activity.saveBitmap = null;
                }
            }
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, activity.getString(R.string.messageSaved), Toast.LENGTH_SHORT).show();
            activity.imageSaved = true;
            activity.storageHelper.updateCount(MainActivity.nextCount());
            break;
        }
        // The dialog is dismissed for any which value, including values neither case handles.
        dialog.dismiss();
    }
}
