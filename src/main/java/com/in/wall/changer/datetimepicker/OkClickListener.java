/*
 * On click, hands the dialog's selected time to its OnTimeSetListener when one is set, then closes
 * the dialog.
 */
package com.in.wall.changer.datetimepicker;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final TimeSliderDialog dialog;

    OkClickListener(TimeSliderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, OK only closes the dialog, just as cancel does.
        if(this.dialog.callback != null) {
            this.dialog.callback.onTimeSet(this.dialog, this.dialog.getSelectedTime());
        }

        this.dialog.dismiss();
    }
}
