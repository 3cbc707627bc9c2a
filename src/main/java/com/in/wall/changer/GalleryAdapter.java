package com.in.wall.changer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.model.WallpaperRecord;
import com.in.wall.changer.d.ImageUtils;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import alarm.major.alarm.database.AlarmDatabase;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * This empty list is replaced by the constructor's argument.
     */
    private ArrayList<WallpaperRecord> items = new ArrayList<WallpaperRecord>();

    float density = 0;
    int imageWidth = 0, imageHeight = 0;

    DisplayImageOptions options;

    PreferenceStore store;

    public GalleryAdapter(Context activity, ArrayList<WallpaperRecord> records) {
        context = activity;
        store = new PreferenceStore(context);
        density = context.getResources().getDisplayMetrics().density;
        // getDimension returns pixels, so dividing by density gives dp; 240 px at density 2.0
        // gives 120.
        imageWidth = (int) (context.getResources().getDimension(R.dimen.image_width) / density);
        imageHeight = (int) (context.getResources().getDimension(R.dimen.image_height) / density);
        // Empty URIs and failed loads both show the loading drawable; decoding samples by powers
        // of two before ThumbnailProcessor scales the result.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.loading).showImageOnFail(R.drawable.loading)
                .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .postProcessor(new ThumbnailProcessor(this)).build();

        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = records;
    }

    public WallpaperRecord getItemAt(int index) {
        return items.get(index);
    }

    /**
     * Exceptions from the add are printed and swallowed, and notifyDataSetChanged runs either way.
     */
    public void addItem(WallpaperRecord item) {
        try {
            items.add(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<WallpaperRecord> items) {
        try {
            this.items.addAll(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void removeItem(WallpaperRecord item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across additions or removals.
        return position;
    }

    @Override
    public View getView(final int gallery_position, View v, ViewGroup parent) {
        final ViewHolder holder;
        // New views store their holder as the tag, and recycled views reuse it to skip
        // findViewById.
        if (v == null) {
            v = inflater.inflate(R.layout.gallery_item, null);
            holder = new ViewHolder(this);
            holder.image = (RoundedImageView) v.findViewById(R.id.gall_item_riv);
            holder.progress = (ProgressBar) v.findViewById(R.id.gall_item_progress);
            v.setTag(holder);
        } else
            holder = (ViewHolder) v.getTag();
        Uri uri = Uri.parse(items.get(gallery_position).imagePath);
        // drop database entries whose image file is gone
        if (!ImageUtils.fileExists(uri)) {
            // The database is initialized before the delete; the record stays in items, so the
            // view still binds and shows the fail image.
            AlarmDatabase.initialize(context);
            AlarmDatabase.deleteImage(items.get(gallery_position).primaryKey);
        }
        // The wallpaper whose key matches the stored current image gets a highlighted border;
        // a recycled view of any other loses it.
        if (items.get(gallery_position).primaryKey == store.getImagePrimaryKey())
            holder.image.setBorderColor(Color.parseColor("#33b5e5"));
        else
            holder.image.setBorderColor(Color.TRANSPARENT);
        String imageUrl = "file://" + items.get(gallery_position).imagePath;
        ImageLoader.getInstance().displayImage(imageUrl, holder.image, options,
                new ImageLoadListener(this, holder));
        return v;
    }
}
