/*
 * Stores the tapped wallpaper map in BrowseOnline.selectedWall and opens the detail screen. The
 * static is set before startActivity because BrowseOnlineWallDetail reads it in onCreate.
 */
package com.in.wall.changer.online;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class WallItemClickListener implements AdapterView.OnItemClickListener {
    final BrowseOnline activity;

    WallItemClickListener(BrowseOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        HashMap wall = (HashMap)parent.getItemAtPosition(position);
        BrowseOnline.selectedWall = wall;
        Intent intent = new Intent(this.activity, BrowseOnlineWallDetail.class);
        this.activity.startActivity(intent);
    }
}
