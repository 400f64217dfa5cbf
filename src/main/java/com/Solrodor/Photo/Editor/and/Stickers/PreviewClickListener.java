package com.Solrodor.Photo.Editor.and.Stickers;

import android.view.View;

/**
 * The remove button: photoSortView takes off the selected sticker.
 */
class PreviewClickListener implements View.OnClickListener {
    final EditorActivity activity;

    PreviewClickListener(EditorActivity a) { this.activity = a; }

    @Override
    public void onClick(View v) {
        // Does nothing before photoSortView exists, so a tap then is ignored.
        if (activity.photoSortView != null)
            activity.photoSortView.preview();
    }
}
