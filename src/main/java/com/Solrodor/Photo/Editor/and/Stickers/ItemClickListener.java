/*
 * Handles a tap in the editor's strip according to the mode the last tab set. Stickers are added
 * at once. Layout, aspect-ratio and effect taps hide the preview, show the progress bar and start
 * a new FilterTask with a task kind (0, 1 or 2) and the tapped position. Every tap also updates
 * the stored count.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the strip, acted on by selectedMode: 2 adds a sticker, 0 changes the layout, 1 the
 * aspect ratio and 3 the filter or texture.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final EditorActivity activity;

    ItemClickListener(EditorActivity a) { this.activity = a; }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        if (activity.selectedMode == 2) {
            // Positions are zero-based but sticker drawables start at pin1, so position 4 looks up
            // pin5. A result of 0 means no such drawable and skips the add.
            int resId = activity.getResources().getIdentifier("pin" + String.valueOf(position + 1), "drawable", activity.getPackageName());
            if (resId > 0)
                activity.photoSortView.addSticker(resId, true);
        } else if (activity.selectedMode == 0) {
            activity.mainLayout.setVisibility(View.INVISIBLE);
            activity.photoSortView.setVisibility(View.INVISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
            // The position wraps into the groups list, so position 20 with 18 groups gives index
            // 2. An empty list makes the modulo throw.
            activity.currentGroupIndex = position % activity.groups.size();
            activity.mainLayout.removeAllViews();
            // The previous task is cancelled before it is replaced, so only one FilterTask is
            // tracked at a time.
            if (activity.loadTask != null) activity.loadTask.cancel(true);
            activity.loadTask = new FilterTask(activity);
            activity.loadTask.execute(0, position);
        } else if (activity.selectedMode == 1) {
            activity.mainLayout.setVisibility(View.INVISIBLE);
            activity.photoSortView.setVisibility(View.INVISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.mainLayout.removeAllViews();
            if (activity.loadTask != null) activity.loadTask.cancel(true);
            activity.loadTask = new FilterTask(activity);
            activity.loadTask.execute(1, position);
        } else if (activity.selectedMode == 3) {
            activity.photoSortView.setBackgroundColor(Color.TRANSPARENT);
            activity.mainLayout.setVisibility(View.INVISIBLE);
            activity.photoSortView.setVisibility(View.INVISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
            // Items after the filters are textures. With 10 filters, position 12 sets texture2 as
            // the background, while position 0 and positions 1 to 10 keep the transparent
            // background set above.
            if (position > Integer.valueOf(activity.getString(R.string.number_of_filter))) {
                int texId = activity.getResources().getIdentifier(
                        "texture" + String.valueOf(position - Integer.valueOf(activity.getString(R.string.number_of_filter))),
                        "drawable", activity.getPackageName());
                if (texId > 0) activity.photoSortView.setBackgroundResource(texId);
            }
            if (activity.loadTask != null) activity.loadTask.cancel(true);
            activity.loadTask = new FilterTask(activity);
            activity.loadTask.execute(2, position);
        }
        // Runs for every tap, including sticker taps and any mode with no branch above.
        activity.storageHelper.updateCount(MainActivity.nextCount());
    }
}
