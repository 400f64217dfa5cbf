package com.Solrodor.Photo.Editor.and.Stickers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Solrodor.Photo.Editor.and.Stickers.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Thumbnails of the editor's strip, by mode: 0 the layouts (mode1...), 1 the aspect ratios
 * (reso1...), 2 the stickers (pin1...), 3 no_texture, then the filters and the textures.
 */
public class ItemAdapter extends BaseAdapter {
    Context context;
    ImageLoaderConfiguration config;
    ImageLoader loader;
    DisplayImageOptions options;
    /**
     * Any value outside 0 to 3 gives a count of zero and a cell with no image loaded.
     */
    int mode = 0; // 0-3

    public ItemAdapter(Context context, int mode) {

        this.context = context;
        this.mode = mode;
        config = new ImageLoaderConfiguration.Builder(this.context).build();
        options = new DisplayImageOptions.Builder().resetViewBeforeLoading(false).cacheInMemory(false).cacheOnDisk(true)
                .build();
        // Each constructor call runs init on the loader singleton with a new default configuration
        // before taking the instance.
        ImageLoader.getInstance().init(config);
        loader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        int ret = 0;
        if (mode == 2)
            ret = Integer.valueOf(context.getString(R.string.number_of_pins));
        else if (mode == 0)
            ret = 18;
        else if (mode == 1)
            ret = 9;
        else if (mode == 3) {
            // The extra 1 counts no_texture at position 0, so 10 filters and 5 textures make 16
            // items.
            ret = Integer.valueOf(context.getString(R.string.number_of_filter))
                    + 1 + Integer.valueOf(context.getString(R.string.number_of_texture));
        }
        return ret;
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId carry no data, since the click handling works only from the
        // position and the current mode.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View convertView = LayoutInflater.from(
                viewGroup.getContext()).inflate(
                R.layout.horizontal_listview_item, null);
        ImageView image = (ImageView) convertView.findViewById(R.id.imageI);
        if (mode == 2) {
            // Drawable names are one-based, so position 0 shows pin1, and the same holds for mode1
            // and reso1 below.
            int imageResource = context.getResources().getIdentifier(
                    "pin" + String.valueOf(position + 1), "drawable",
                    context.getPackageName());
            if (imageResource > 0)
                loader.displayImage("drawable://" + imageResource, image, options);
        } else if (mode == 0) {
            int imageResource = context.getResources().getIdentifier(
                    "mode" + String.valueOf(position + 1), "drawable",
                    context.getPackageName());
            if (imageResource > 0)
                loader.displayImage("drawable://" + imageResource, image, options);
        } else if (mode == 1) {
            int imageResource = context.getResources().getIdentifier(
                    "reso" + String.valueOf(position + 1), "drawable",
                    context.getPackageName());
            if (imageResource > 0)
                loader.displayImage("drawable://" + imageResource, image, options);
        } else if (mode == 3) {
            int imageResource;
            // Mode 3 positions fall into three ranges. With 10 filters, 0 shows no_texture, 1 to
            // 10 show filter1 to filter10, and 11 onward show texture1, texture2 and so on.
            if (position > 0) {
                // Integer.valueOf throws NumberFormatException when number_of_filter is not a
                // plain integer string.
                if (position <= Integer.valueOf(context
                        .getString(R.string.number_of_filter)))
                    imageResource = context.getResources().getIdentifier(
                            "filter" + String.valueOf(position), "drawable",
                            context.getPackageName());
                else
                    imageResource = context.getResources().getIdentifier(
                            "texture"
                                    + String.valueOf(position
                                    - Integer.valueOf(context
                                    .getString(R.string.number_of_filter))),
                            "drawable", context.getPackageName());
            } else
                imageResource = context.getResources().getIdentifier(
                        "no_texture", "drawable", context.getPackageName());

            // When getIdentifier finds no drawable it returns 0, so nothing is loaded and the cell
            // keeps whatever the inflated layout shows.
            if (imageResource > 0)
                loader.displayImage("drawable://" + imageResource, image, options);
        }

        return convertView;
    }


}
