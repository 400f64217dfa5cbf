/*
 * Switches the strip to the mirror-layout list. It stores the scroll offset, sets mode 0 so taps
 * pick layouts, installs the mode adapter, leaves the editing state and hides save and share while
 * the list shows.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.view.View;

import com.Solrodor.Photo.Editor.and.Stickers.customComponents.HorizontalListView;

/**
 * Mode tab: lists the mirror layouts (mode 0).
 */
class ModeTabListener implements View.OnClickListener {
    final EditorActivity activity;

    ModeTabListener(EditorActivity a) { this.activity = a; }

    @Override
    public void onClick(View v) {
        activity.savedScrollX = activity.scrollView.getScrollX();
        activity.selectedMode = 0;
        activity.closeButton.setImageResource(R.drawable.mode_btn);
        activity.bgListView = (HorizontalListView) activity.findViewById(R.id.bgListViewH);
        activity.bgListView.setAdapter(activity.modeAdapter);
        activity.isEditing = false;
        activity.saveButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.bgsContainer.setVisibility(View.VISIBLE);
        // Unlike the effect tab, this tab also counts the switch.
        activity.storageHelper.updateCount(MainActivity.nextCount());
    }
}
