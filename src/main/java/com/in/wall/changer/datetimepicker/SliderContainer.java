package com.in.wall.changer.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * Holds the ScrollLayouts of a time slider and keeps them on one time: when one scroller moves,
 * the others follow and the listener hears of the new time.
 */
public class SliderContainer extends LinearLayout {
    Calendar time = Calendar.getInstance();
    private Calendar minTime;
    private Calendar maxTime;
    private CalendarChangeListener timeChangeListener;

    public SliderContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ScrollLayout) {
                ((ScrollLayout) child).setOnTimeChangeListener(new SliderTimeChangeHandler(this, (ScrollLayout) child));
            }
        }
    }

    public void setOnTimeChangeListener(CalendarChangeListener listener) {
        timeChangeListener = listener;
    }

    public void setMinuteInterval(int minuteInterval) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ScrollLayout) {
                ((ScrollLayout) getChildAt(i)).setMinuteInterval(minuteInterval);
            }
        }
    }

    public void setTime(Calendar calendar) {
        time = (Calendar) calendar.clone();
        arrangeScrollers(null);
    }

    public Calendar getTime() {
        return time;
    }

    public void setMinTime(Calendar calendar) {
        minTime = calendar;
        arrangeScrollers(null);
    }

    public void setMaxTime(Calendar calendar) {
        maxTime = calendar;
        arrangeScrollers(null);
    }

    /**
     * Keeps the time within the bounds and shows it on every scroller but source, which already
     * shows it unless the bounds moved it.
     */
    void arrangeScrollers(ScrollLayout source) {
        if (minTime != null && time.before(minTime)) {
            time.setTimeInMillis(minTime.getTimeInMillis());
            source = null;
        } else if (maxTime != null && time.after(maxTime)) {
            time.setTimeInMillis(maxTime.getTimeInMillis());
            source = null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ScrollLayout && getChildAt(i) != source) {
                ((ScrollLayout) getChildAt(i)).setTime(time.getTimeInMillis());
            }
        }
        if (timeChangeListener != null) {
            timeChangeListener.onTimeChanged(time);
        }
    }
}
