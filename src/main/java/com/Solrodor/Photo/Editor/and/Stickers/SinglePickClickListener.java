/*
 * In single-pick mode a tap ends the gallery at once: the tapped item's path and on-card flag go
 * back as the result, with no confirmation step.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.Solrodor.Photo.Editor.and.Stickers.model.MediaItem;

class SinglePickClickListener implements AdapterView.OnItemClickListener {
	
	

	
	final CustomGalleryActivity activity;
	
	SinglePickClickListener(CustomGalleryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MediaItem item = activity.adapter.getItemAt(position);
		Intent data = new Intent().putExtra("single_path", item.path).putExtra("single_isOnSdCard", item.isOnSdCard);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

}
