/*
 * Loads the first page of wallpapers for BrowseOnline. It shows progress, fetches in the
 * background, then on the UI thread hides progress and puts a new WallAdapter on the grid.
 */
package com.in.wall.changer.online;

import android.os.AsyncTask;
import android.view.View;

import com.in.wall.changer.R;

class WallListLoadTask extends AsyncTask<Void, Void, Void> {
    final BrowseOnline activity;

    WallListLoadTask(BrowseOnline activity) {
        this.activity = activity;
    }

    /**
     * Runs on the background thread and replaces walls with the list for the current hours,
     * less the wallpapers already shown.
     */
    protected Void loadWalls(Void... params) {
        activity.walls = activity.wallLoader.fetchWallpapersByRange(BrowseOnline.startHour, BrowseOnline.endHour, BrowseOnline.shownWallIds, false);
        return null;
    }

    protected void onWallsLoaded(Void result) {
        super.onPostExecute(result);
        activity.progressBar.setVisibility(View.GONE);
        // A new adapter replaces the old one, so paging state starts fresh with hasMore true.
        WallAdapter adapter = new WallAdapter(this.activity, R.layout.online_browser_item, activity.walls);
        activity.gridView.setAdapter(adapter);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return loadWalls(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onWallsLoaded(result);
    }
}
