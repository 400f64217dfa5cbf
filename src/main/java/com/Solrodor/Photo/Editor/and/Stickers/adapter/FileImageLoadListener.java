package com.Solrodor.Photo.Editor.and.Stickers.adapter;

import android.view.View;

import com.Solrodor.Photo.Editor.and.Stickers.R;
import com.a.a.b.a.l;

class FileImageLoadListener extends l {
    final GalleryAdapter adapter;
    private final GalleryViewHolder holder;

    FileImageLoadListener(GalleryAdapter a, GalleryViewHolder h) {
        this.adapter = a;
        this.holder = h;
    }

    /**
     * Puts the no_media drawable on the holder's image before handing off to the superclass
     * method.
     */
    @Override
    public void a(String imageUri, View view) {
        holder.image.setImageResource(R.drawable.no_media);
        super.a(imageUri, view);
    }
}
