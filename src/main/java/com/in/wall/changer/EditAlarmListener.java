/*
 * Opens the schedule editor for one alarm row under request code 3. The adapter's galleryAdapter,
 * alarm, holder and position fields act as a single slot for the row being worked on, and a click
 * on another row replaces them.
 */
package com.in.wall.changer;

import alarm.major.alarm.Alarm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class EditAlarmListener implements View.OnClickListener {
    final AlarmListAdapter adapter;
    final AlarmViewHolder holder;
    final Alarm alarm;
    final int position;

    EditAlarmListener(AlarmListAdapter adapter, AlarmViewHolder holder, Alarm alarm, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.alarm = alarm;
        this.position = position;
    }

    public void onClick(View v) {
        // Stores the row state on the adapter before launching, so the result for code 3 updates
        // the right item.
        adapter.galleryAdapter = (GalleryAdapter) holder.gallery.getAdapter();
        adapter.alarm = alarm;
        adapter.holder = holder;
        adapter.position = position;
        Intent editIntent = new Intent(adapter.context, AddSheduleAlarm.class);
        // The extra is read back from the adapter field just set, which holds this listener's
        // alarm.
        editIntent.putExtra("alarm", adapter.alarm);
        ((Activity) adapter.context).startActivityForResult(editIntent, 3);
    }
}
