/*
 * Switches the strip to the aspect-ratio list. It stores the scroll offset, installs the reso
 * adapter, leaves the editing state and hides save and share while the list shows.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.view.View;

import com.Solrodor.Photo.Editor.and.Stickers.customComponents.HorizontalListView;

/**
 * Reso tab: lists the aspect ratios (mode 1).
 */
class ResoTabListener implements View.OnClickListener {
    final EditorActivity activity;

    ResoTabListener(EditorActivity a) { this.activity = a; }

    @Override
    public void onClick(View v) {
        activity.savedScrollX = activity.scrollView.getScrollX();
        // Mode 1 makes a tap start a FilterTask of kind 1 with the tapped position.
        activity.selectedMode = 1;
        activity.closeButton.setImageResource(R.drawable.reso_btn);
        activity.bgListView = (HorizontalListView) activity.findViewById(R.id.bgListViewH);
        activity.bgListView.setAdapter(activity.resoAdapter);
        activity.isEditing = false;
        activity.saveButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.bgsContainer.setVisibility(View.VISIBLE);
        activity.storageHelper.updateCount(MainActivity.nextCount());
    }
}
