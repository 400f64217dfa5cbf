package com.Solrodor.Photo.Editor.and.Stickers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.Solrodor.Photo.Editor.and.Stickers.model.MediaItem;

class SinglePickClickListener implements AdapterView.OnItemClickListener {
	
	

	
	final CustomGalleryActivity activity;
	
	SinglePickClickListener(CustomGalleryActivity listener) {
		activity = listener;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		MediaItem item = activity.adapter.getItemAt(position);
		// The extra keys must match what the caller reads from the result.
		Intent data = new Intent().putExtra("single_path", item.path).putExtra("single_isOnSdCard", item.isOnSdCard);
		// -1 is Activity.RESULT_OK.
		activity.setResult(-1, data);
		activity.finish();
	}

}
