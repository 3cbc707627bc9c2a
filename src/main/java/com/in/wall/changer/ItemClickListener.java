/*
 * Handles a tap on a gallery item. It fetches the record at the tapped position through the
 * adapter and opens it in the alarm screen's image dialog.
 */
package com.in.wall.changer;

import android.view.View;
import android.widget.AdapterView;

import com.in.wall.changer.model.WallpaperRecord;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final AddSheduleAlarm alarmScreen;

    ItemClickListener(AddSheduleAlarm alarmScreen) {
        this.alarmScreen = alarmScreen;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WallpaperRecord item = (WallpaperRecord) parent.getItemAtPosition(position);
        alarmScreen.showImageDialog(item);
    }
}
