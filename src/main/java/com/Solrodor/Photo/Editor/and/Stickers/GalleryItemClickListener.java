/*
 * In multi-pick mode, each tap on the grid toggles that position's selection in the gallery
 * adapter, passing along the tapped view with its position.
 */
package com.Solrodor.Photo.Editor.and.Stickers;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	
	
	
	final CustomGalleryActivity activity;
	
	GalleryItemClickListener(CustomGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		this.activity.adapter.toggleSelection(v, position);
		
	}

}
