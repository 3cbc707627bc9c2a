/*
 * Handles the end-hour spinner: it stops any running list load, stores the chosen hour and reloads
 * unless isBackEnabled asks to skip once.
 */
package com.in.wall.changer.online;

import android.view.View;
import android.widget.AdapterView;

import com.in.wall.changer.MainActivityNew;

import java.util.ArrayList;

class EndHourSelectedListener implements AdapterView.OnItemSelectedListener {
    final BrowseOnline activity;
    final ArrayList hours;

    EndHourSelectedListener(BrowseOnline activity, ArrayList hours) {
        this.activity = activity;
        this.hours = hours;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        if(activity.loadTask != null) {
            // A cancelled AsyncTask does not run onPostExecute, so an old result never replaces
            // the grid.
            activity.loadTask.cancel(true);
        }

        BrowseOnline.endHour = (String)this.hours.get(position);
        if(!MainActivityNew.isBackEnabled) {
            activity.loadWalls();
        }

        // Always cleared, so only one selection is skipped.
        MainActivityNew.isBackEnabled = false;
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
