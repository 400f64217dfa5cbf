/*
 * Caches a gallery cell's thumbnail and selection-mark views, so GalleryAdapter can rebind a
 * recycled cell without looking them up again.
 */
package com.Solrodor.Photo.Editor.and.Stickers.adapter;

import android.widget.ImageView;

public class GalleryViewHolder {
    final GalleryAdapter adapter;
    ImageView image;
    ImageView selectedMark;

    public GalleryViewHolder(GalleryAdapter adapter) {
        this.adapter = adapter;
    }
}
