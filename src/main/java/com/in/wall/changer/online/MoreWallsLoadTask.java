package com.in.wall.changer.online;

import android.os.AsyncTask;

import com.in.wall.changer.d.Logger;
import com.in.wall.changer.d.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

class MoreWallsLoadTask extends AsyncTask<Void, Void, Void> {
    final WallAdapter adapter;
    ArrayList loadedWalls;

    MoreWallsLoadTask(WallAdapter wallAdapter) {
        this.adapter = wallAdapter;
    }

    protected Void loadInBackground(Void ...params) {
        // Same hour range as the first page, leaving out the wallpapers already shown.
        this.loadedWalls = this.adapter.wallLoader.fetchWallpapersByRange(BrowseOnline.startHour, BrowseOnline.endHour, BrowseOnline.shownWallIds, false);
        return null;
    }

    protected void onMoreLoaded(Void result) {
        super.onPostExecute(result);
        // Runs on the UI thread, which alone changes the grid's list. An empty page stops further
        // paging. Otherwise the walls are appended to the adapter's list.
        if (this.loadedWalls.isEmpty()) {
            this.adapter.hasMore = false;
        } else {
            this.adapter.items.addAll(this.loadedWalls);
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Cleared before each run.
        this.loadedWalls = new ArrayList();
        UiUtils.showToast(this.adapter.activity, "Loading...");
        // The list is non-empty here, because getView starts this task only while binding its last
        // row.
        Logger.log("mapDa ", ((HashMap) this.adapter.items.get(this.adapter.items.size() - 1)).toString());
    }

    @Override
    protected Void doInBackground(Void ...params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onMoreLoaded(result);
    }

}
