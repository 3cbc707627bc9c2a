/*
 * Grid adapter for online wallpaper maps. Each cell shows the thumbnail from its URL and a mark
 * when the full image is already saved, using the same title_id key as the detail screen. Binding
 * the last item while hasMore is true starts MoreWallsLoadTask. That task appends the next page to
 * items, or clears hasMore on an empty page, so the grid pages as it scrolls.
 */
package com.in.wall.changer.online;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.in.wall.changer.R;
import com.in.wall.changer.image.FileHelper;
import com.in.wall.changer.image.ImageLoader;
import com.in.wall.changer.d.WallpaperWebService;

import java.util.ArrayList;
import java.util.HashMap;

public class WallAdapter extends ArrayAdapter {
    /**
     * The same list handed to ArrayAdapter, so pages appended here show after
     * notifyDataSetChanged.
     */
    ArrayList items;
    Activity activity;
    ImageLoader imageLoader;
    FileHelper fileStore;
    WallpaperWebService wallLoader;
    int placeholderRes = R.drawable.loading;
    boolean hasMore = false;
    LayoutInflater inflater;

    public WallAdapter(Activity activity, int viewId, ArrayList items) {
        super(activity, viewId, items);
        this.items = items;
        this.activity = activity;
        this.imageLoader = new ImageLoader(activity, true);
        this.fileStore = new FileHelper(this.activity);
        this.wallLoader = new WallpaperWebService();
        // Starts true so that the first binding of the last cell can start a page load.
        this.hasMore = true;
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OnlineImageHolder holder;
        // New cells are inflated once and keep their views in a holder tag; recycled cells reuse
        // that holder.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.online_browser_item, null);
            holder = new OnlineImageHolder(this);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.wall_item_iv);
            // The thumbnail height is a fixed 250 pixels, not dp.
            RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 250);
            holder.thumbnail.setLayoutParams(itemParams);
            holder.downloadedMark = (ImageView) convertView.findViewById(R.id.wall_item_downloded);
            convertView.setTag(holder);
        } else {
            holder = (OnlineImageHolder) convertView.getTag();
        }
        HashMap wall = (HashMap) this.items.get(position);
        // A null map leaves a recycled cell showing its old content.
        if (wall != null) {
            this.imageLoader.displayImage((String) wall.get("thumb_path"), this.placeholderRes, holder.thumbnail);
            String wallKey = ((String) wall.get("Title")) + "_" + ((String) wall.get("wid"));
            if (this.fileStore.imageExists(wallKey)) {
                holder.downloadedMark.setVisibility(View.VISIBLE);
            } else {
                holder.downloadedMark.setVisibility(View.GONE);
            }
            // reaching the last item triggers loading of the next page
            if (position == this.items.size() - 1 && this.hasMore) {
                new MoreWallsLoadTask(this).execute();
            }
        }
        return convertView;
    }
}
