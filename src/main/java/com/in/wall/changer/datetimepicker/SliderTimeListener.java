/*
 * Redraws the dialog title whenever the slider reports a new Calendar; the Calendar argument is
 * unused because updateTitle rereads the slider.
 */
package com.in.wall.changer.datetimepicker;

import java.util.Calendar;

class SliderTimeListener implements CalendarChangeListener {
    final TimeSliderDialog dialog;

    SliderTimeListener(TimeSliderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTimeChanged(Calendar calendar) {
        dialog.updateTitle();
    }
}
