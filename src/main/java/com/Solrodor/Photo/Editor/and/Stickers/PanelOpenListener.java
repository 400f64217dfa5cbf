package com.Solrodor.Photo.Editor.and.Stickers;

import android.view.View;

/**
 * Goes back from a list to the editor and scrolls the strip to where it was.
 */
class PanelOpenListener implements View.OnClickListener {
    final EditorActivity activity;

    PanelOpenListener(EditorActivity a) { this.activity = a; }

    @Override
    public void onClick(View v) {
        activity.isEditing = true;
        activity.showEditor();
        // Queued rather than run now, so the scroll happens after this handler returns and
        // showEditor's changes are laid out.
        activity.scrollView.post(new ScrollToSavedRunnable(this));
        activity.storageHelper.updateCount(MainActivity.nextCount());
    }
}
