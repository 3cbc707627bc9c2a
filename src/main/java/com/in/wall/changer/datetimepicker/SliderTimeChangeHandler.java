/*
 * Applies a millisecond time to the slider's Calendar, then has the slider rearrange the given
 * ScrollLayout's scrollers to match.
 */
package com.in.wall.changer.datetimepicker;

class SliderTimeChangeHandler implements TimeMillisListener {
    final SliderContainer slider;
    final ScrollLayout scrollLayout;

    SliderTimeChangeHandler(SliderContainer slider, ScrollLayout scrollLayout) {
        this.slider = slider;
        this.scrollLayout = scrollLayout;
    }

    @Override
    public void onTimeMillisChanged(long timeInMillis) {
        slider.time.setTimeInMillis(timeInMillis);
        // Runs after the Calendar is set, so the arrangement reads the new time.
        slider.arrangeScrollers(this.scrollLayout);
    }
}
