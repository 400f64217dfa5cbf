/*
 * Feeds the photo picker's grid from a list of MediaItem entries that setItems replaces. getView
 * binds each cell, loading the item's image through the shared ImageLoader, and shows its selected
 * flag when multi-select is on. toggleSelection flips that flag on the item itself and keeps
 * selectedCount in step, capping it at six. getSelectedItems then collects the flagged items.
 */
package com.Solrodor.Photo.Editor.and.Stickers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.Solrodor.Photo.Editor.and.Stickers.MainActivity;
import com.Solrodor.Photo.Editor.and.Stickers.R;
import com.Solrodor.Photo.Editor.and.Stickers.model.MediaItem;
import com.Solrodor.Photo.Editor.and.Stickers.util.EditorHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The picker's thumbnails: device files through file://, bundled images through assets://. In
 * multi-pick up to six can be selected.
 */
public class GalleryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private boolean multiSelect;
    /**
     * The adapter owns this list, and setItems copies entries into it rather than keeping the
     * caller's list.
     */
    private ArrayList<MediaItem> items = new ArrayList<>();
    ImageLoader imageLoader;
    int selectedCount = 0;
    EditorHelper helper;

    public GalleryAdapter(Context c, ImageLoader imageLoader) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = c;
        helper = new EditorHelper(context);
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public MediaItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public int getSelectedCount(){
        return selectedCount;
    }

    /**
     * The view must be a cell from getView, because its tag is read as a GalleryViewHolder, and
     * the position must be valid for the current list.
     */
    public void toggleSelection(View view, int position) {
        // Update counter
        helper.updateCount(MainActivity.nextCount());

        if (items.get(position).selected) {
            items.get(position).selected = false;
            selectedCount--;
        } else if(selectedCount < 6) {
            items.get(position).selected = true;
            selectedCount++;
        }else{
            Toast.makeText(context, context.getString(R.string.max_photo_alert), Toast.LENGTH_SHORT).show();
        }

        ((GalleryViewHolder) view.getTag()).selectedMark.setSelected(items.get(position).selected);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GalleryViewHolder holder;
        // A null convertView means there is no recycled cell, so one is inflated, and its two
        // views are looked up once and stored as the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_gallery_item, null);
            holder = new GalleryViewHolder(this);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.imgQueue);
            holder.selectedMark = (ImageView) convertView
                    .findViewById(R.id.imgQueueMultiSelected);
            // Visibility is set only when a cell is created, so a later setMultiSelect call
            // affects only cells inflated after it.
            if (multiSelect)
                holder.selectedMark.setVisibility(View.VISIBLE);
            else
                holder.selectedMark.setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (GalleryViewHolder) convertView.getTag();
        }
        holder.image.setTag(position);
        try {
            if (items.get(position).isOnSdCard)
                imageLoader.displayImage("file://" + items.get(position).path, holder.image, new FileImageLoadListener(this, holder));
            else
                imageLoader.displayImage("assets://" + items.get(position).path, holder.image, new AssetImageLoadListener(this, holder));

            // Recycled cells get their mark set again here, so a reused cell shows its new item's
            // selection.
            if (multiSelect)
                holder.selectedMark.setSelected(items.get(position).selected);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * A null argument throws after the clear and is caught, leaving the list empty before the view
     * is told to rebind.
     */
    public void setItems(ArrayList<MediaItem> data) {
        try {
            items.clear();
            items.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void setMultiSelect(boolean status) {
        multiSelect = status;
    }

    /**
     * Builds a new list on each call, holding the flagged items in list order.
     */
    public ArrayList<MediaItem> getSelectedItems() {
        ArrayList<MediaItem> ret = new ArrayList<>();
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).selected)
                ret.add(items.get(i));
        return ret;
    }
}
