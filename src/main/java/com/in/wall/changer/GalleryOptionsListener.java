/*
 * Row button handler that shows a dialog of UiUtils.getMenuItems. It passes itself to
 * GalleryOptionSelectListener, which reads this row's alarm, holder and position from it, so the
 * item order must match that listener's switch cases.
 */
package com.in.wall.changer;

import alarm.major.alarm.Alarm;

import android.app.AlertDialog;
import android.view.View;

import com.in.wall.changer.d.UiUtils;

class GalleryOptionsListener implements View.OnClickListener {

    final Alarm alarm;
    final int position;
    final AlarmListAdapter adapter;
    final AlarmViewHolder holder;

    GalleryOptionsListener(AlarmListAdapter adapter, AlarmViewHolder holder, Alarm alarm, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.alarm = alarm;
        this.position = position;
    }

    public void onClick(View v) {
        new AlertDialog.Builder(adapter.context)
                .setItems(UiUtils.getMenuItems(adapter.context), new GalleryOptionSelectListener(this)).show();
    }
}
