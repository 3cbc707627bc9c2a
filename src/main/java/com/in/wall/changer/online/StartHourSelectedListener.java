/*
 * Stores the chosen start hour from the 24-hour list in BrowseOnline.startHour without reloading.
 * The new start applies to the next load, whether that comes from the end-hour spinner or from
 * paging.
 */
package com.in.wall.changer.online;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class StartHourSelectedListener implements AdapterView.OnItemSelectedListener {
    final BrowseOnline activity;
    final ArrayList hours;

    StartHourSelectedListener(BrowseOnline activity, ArrayList hours) {
        this.activity = activity;
        this.hours = hours;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        BrowseOnline.startHour = (String)this.hours.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
