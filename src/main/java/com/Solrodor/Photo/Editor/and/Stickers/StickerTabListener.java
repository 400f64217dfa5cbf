/*
 * Switches the strip to the sticker list. It stores the scroll offset, installs the sticker
 * adapter, leaves the editing state and hides save and share while the list shows.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.view.View;

import com.Solrodor.Photo.Editor.and.Stickers.customComponents.HorizontalListView;

/**
 * Sticker tab: lists the stickers (mode 2).
 */
class StickerTabListener implements View.OnClickListener {
    final EditorActivity activity;

    StickerTabListener(EditorActivity a) { this.activity = a; }

    @Override
    public void onClick(View v) {
        activity.savedScrollX = activity.scrollView.getScrollX();
        // Mode 2 makes taps add the chosen pin drawable as a sticker instead of starting a task.
        activity.selectedMode = 2;
        activity.closeButton.setImageResource(R.drawable.sticker_btn);
        activity.bgListView = (HorizontalListView) activity.findViewById(R.id.bgListViewH);
        activity.bgListView.setAdapter(activity.stickerAdapter);
        activity.isEditing = false;
        activity.saveButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.bgsContainer.setVisibility(View.VISIBLE);
        activity.storageHelper.updateCount(MainActivity.nextCount());
    }
}
