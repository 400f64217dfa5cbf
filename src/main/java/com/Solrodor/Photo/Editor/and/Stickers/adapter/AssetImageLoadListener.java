package com.Solrodor.Photo.Editor.and.Stickers.adapter;

import android.view.View;

import com.Solrodor.Photo.Editor.and.Stickers.R;
import com.a.a.b.a.l;

class AssetImageLoadListener extends l {
    final GalleryAdapter adapter;
    private final GalleryViewHolder holder;

    AssetImageLoadListener(GalleryAdapter a, GalleryViewHolder h) {
        this.adapter = a;
        this.holder = h;
    }

    /**
     * Same placeholder as for file items; the holder is the one bound when this listener was made.
     */
    @Override
    public void a(String imageUri, View view) {
        holder.image.setImageResource(R.drawable.no_media);
        super.a(imageUri, view);
    }
}
