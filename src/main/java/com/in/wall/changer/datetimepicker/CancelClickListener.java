/*
 * Closes its TimeSliderDialog when clicked without calling the dialog's OnTimeSetListener, so a
 * cancel reports no time.
 */
package com.in.wall.changer.datetimepicker;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final TimeSliderDialog dialog;

    CancelClickListener(TimeSliderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
