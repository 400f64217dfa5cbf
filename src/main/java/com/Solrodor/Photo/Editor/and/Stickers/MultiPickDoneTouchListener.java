/*
 * Finishes a multi-pick. When the done button is released, it returns each selected item's path
 * and on-card flag to the caller, or shows a toast if nothing is selected.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.Solrodor.Photo.Editor.and.Stickers.model.MediaItem;

import java.util.ArrayList;

class MultiPickDoneTouchListener implements View.OnTouchListener {
	
	
	final CustomGalleryActivity activity;
	
	MultiPickDoneTouchListener(CustomGalleryActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
				// Only the up action does anything; true is returned for every event so that the
				// up reaches this listener.
				if (activity.adapter.getSelectedCount() > 0) {
					ArrayList<MediaItem> list = activity.adapter.getSelectedItems();
					// The two arrays are parallel: index i of each describes the same selected
					// item, and the caller reads them back under the keys all_path and all_bolean.
					String[] all_path = new String[list.size()];
					boolean[] all_isOnSdCard = new boolean[list.size()];

					for (int i = 0; i < all_path.length; i++) {
						all_path[i] = list.get(i).path;
						all_isOnSdCard[i] = list.get(i).isOnSdCard;
					}

					Intent data = new Intent().putExtra("all_path", all_path).putExtra("all_bolean", all_isOnSdCard);
					activity.setResult(Activity.RESULT_OK, data);
					activity.finish();
				} else {
					Toast toast = Toast.makeText(activity, activity.getString(R.string.min_photo_alert), Toast.LENGTH_SHORT);
					toast.show();
				}
				break;
		}

		return true;
	}
}
