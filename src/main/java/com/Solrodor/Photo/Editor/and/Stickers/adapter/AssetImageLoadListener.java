/*
 * Puts the no_media placeholder into a gallery cell as soon as loading of its bundled asset image
 * starts, then passes the event on to the library's default handling; the holder is the cell's
 * cached view holder.
 */
package com.Solrodor.Photo.Editor.and.Stickers.adapter;

import android.view.View;

import com.Solrodor.Photo.Editor.and.Stickers.R;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AssetImageLoadListener extends SimpleImageLoadingListener {
    final GalleryAdapter adapter;
    private final GalleryViewHolder holder;

    AssetImageLoadListener(GalleryAdapter a, GalleryViewHolder h) {
        this.adapter = a;
        this.holder = h;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        holder.image.setImageResource(R.drawable.no_media);
        super.onLoadingStarted(imageUri, view);
    }
}
