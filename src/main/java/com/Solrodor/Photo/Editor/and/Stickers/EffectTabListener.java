/*
 * Switches the editor's bottom strip to the effect list: it sets mode 3, so taps are read as
 * filter or texture choices, installs the effect adapter and hides save and share while the list
 * shows.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.view.View;

import com.Solrodor.Photo.Editor.and.Stickers.customComponents.HorizontalListView;

/**
 * Effect tab: lists the filters and textures (mode 3).
 */
class EffectTabListener implements View.OnClickListener {
    final EditorActivity activity;

    EffectTabListener(EditorActivity a) { this.activity = a; }

    @Override
    public void onClick(View v) {
        // The offset is stored before the strip changes, so going back to the editor can scroll to
        // it again.
        activity.savedScrollX = activity.scrollView.getScrollX();
        activity.selectedMode = 3;
        activity.closeButton.setImageResource(R.drawable.effect_btn);
        activity.bgListView = (HorizontalListView) activity.findViewById(R.id.bgListViewH);
        activity.bgListView.setAdapter(activity.effectAdapter);
        activity.isEditing = false;
        activity.saveButton.setVisibility(View.GONE);
        activity.shareButton.setVisibility(View.GONE);
        activity.bgsContainer.setVisibility(View.VISIBLE);
    }
}
