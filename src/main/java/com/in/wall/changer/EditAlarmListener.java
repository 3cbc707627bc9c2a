package com.in.wall.changer;

import alarm.major.alarm.Alarm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens AddSheduleAlarm to edit this row's alarm, with request code 3.
 */
class EditAlarmListener implements View.OnClickListener {
    final AlarmListAdapter editor;
    final AlarmViewHolder holder;
    final Alarm alarm;
    final int position;

    EditAlarmListener(AlarmListAdapter editor, AlarmViewHolder holder, Alarm alarm, int position) {
        this.editor = editor;
        this.holder = holder;
        this.alarm = alarm;
        this.position = position;
    }

    public void onClick(View v) {
        // Stores the row state on the editor before launching, so the result for code 3 updates
        // the right item.
        editor.gallery = (GalleryAdapter) holder.gallery.getAdapter();
        editor.alarm = alarm;
        editor.holder = holder;
        editor.position = position;
        Intent editIntent = new Intent(editor.context, AddSheduleAlarm.class);
        editIntent.putExtra("alarm", editor.alarm);
        ((Activity) editor.context).startActivityForResult(editIntent, 3);
    }
}
