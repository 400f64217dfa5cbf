/*
 * When loading of a device-file thumbnail begins, sets the no_media placeholder on the cell's
 * cached image view first and then lets the library's default start handling run.
 */
package com.Solrodor.Photo.Editor.and.Stickers.adapter;

import android.view.View;

import com.Solrodor.Photo.Editor.and.Stickers.R;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class FileImageLoadListener extends SimpleImageLoadingListener {
    final GalleryAdapter adapter;
    private final GalleryViewHolder holder;

    FileImageLoadListener(GalleryAdapter a, GalleryViewHolder h) {
        this.adapter = a;
        this.holder = h;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        holder.image.setImageResource(R.drawable.no_media);
        super.onLoadingStarted(imageUri, view);
    }
}
