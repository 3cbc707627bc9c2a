/*
 * A horizontal row of five cells that shows consecutive time blocks with the current one in the
 * middle. The layout's tag chooses hour blocks or minute blocks. The time field is the single
 * value behind the row: setTime rebuilds every cell from it. Touches are turned into moveBy, which
 * shifts the time by whole blocks and reports the new millisecond value to the listener.
 */
package com.in.wall.changer.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * One row of a time slider: five cells around the block that holds the time, hours for a layout
 * tagged "hour", else minutes in steps of the minute interval. A tap on a cell, or a drag, moves
 * the time by whole blocks.
 */
public class ScrollLayout extends LinearLayout {
    /**
     * An odd count, so CELLS / 2 = 2 is the middle cell, which holds the current time.
     */
    private static final int CELLS = 5;
    /**
     * A cell's size in dp, as high as the rows of timeslider.xml.
     */
    private static final int CELL_DP = 60;

    private final TimeBlockFactory blockFactory;
    private final TimeCell[] cells = new TimeCell[CELLS];
    private final int touchSlop;
    private long time;
    private int minuteInterval = 1;
    private float downX;
    private TimeMillisListener timeListener;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The tag is read once, here in the constructor, so it must come from the layout XML. A
        // tag set later does not change the kind of block.
        boolean hours = "hour".equals(getTag());
        blockFactory = hours ? new HourBlockFactory() : new MinuteBlockFactory();
        for (int i = 0; i < CELLS; i++) {
            cells[i] = blockFactory.createView(context, hours);
            // Zero width with weight 1 shares the row's width equally among the five cells.
            addView((View) cells[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnTimeChangeListener(TimeMillisListener listener) {
        timeListener = listener;
    }

    public void setMinuteInterval(int minuteInterval) {
        // Values below 1 become 1, which keeps the minute rounding from dividing by zero. The
        // cells are then rebuilt for the same time.
        this.minuteInterval = Math.max(1, minuteInterval);
        setTime(time);
    }

    public void setTime(long time) {
        this.time = time;
        TimeSpan center = blockFactory.createItem(time, minuteInterval);
        // The block length comes from the middle block: 3,600,000 ms for hours, or 900,000 ms for
        // a 15-minute interval. The other cells start at -2 to +2 such lengths from the middle
        // block's start.
        long length = center.endTime - center.startTime;
        for (int i = 0; i < CELLS; i++) {
            // Each offset time goes back through createItem, so it is snapped to its own block
            // start and gets its own label.
            cells[i].setVals(blockFactory.createItem(center.startTime + (i - CELLS / 2) * length, minuteInterval));
        }
    }

    /**
     * Moves the time by blocks, keeping its place within the block, and reports it.
     */
    void moveBy(int blocks) {
        if (blocks == 0) {
            return;
        }
        TimeCell center = cells[CELLS / 2];
        // Whole block lengths are added to the raw time, not to the block start. So 14:37 moved by
        // one hour block gives 15:37.
        setTime(time + blocks * (center.getEndTime() - center.getStartTime()));
        if (timeListener != null) {
            timeListener.onTimeMillisChanged(time);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every touch is taken from the cells, so all gestures on the row reach onTouchEvent
        // below.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            float cellWidth = getWidth() / (float) CELLS;
            float dragged = event.getX() - downX;
            // A drag past the touch slop moves the time against the drag by the rounded number of
            // cell widths. Dragging 1.6 cells to the left gives -round(-1.6) = +2 blocks.
            if (Math.abs(dragged) > touchSlop) {
                moveBy(-Math.round(dragged / cellWidth));
            } else {
                // A tap brings the tapped cell to the middle. On a 500 px row the cells are 100 px
                // wide, so a tap at x = 430 gives 4 - 2 = +2 blocks.
                moveBy((int) (event.getX() / cellWidth) - CELLS / 2);
            }
        }
        // Returning true on ACTION_DOWN keeps the later events of the gesture, including
        // ACTION_UP, coming to this view.
        return true;
    }

    /**
     * Moves start forward by amount of field in place to get the end, so the Calendar passed in is
     * changed. The label is formatted before the call and so shows the block's start.
     */
    private static TimeSpan span(Calendar start, int field, int amount, String text) {
        TimeSpan span = new TimeSpan();
        span.text = text;
        span.startTime = start.getTimeInMillis();
        start.add(field, amount);
        span.endTime = start.getTimeInMillis();
        return span;
    }

    /**
     * Blocks of one hour, labelled "14".
     */
    static class HourBlockFactory extends TimeBlockFactory {
        HourBlockFactory() {
            super(CELL_DP, CELL_DP);
        }

        @Override
        public TimeSpan createItem(long time, int minuteInterval) {
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(time);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            // %tH is the two-digit 24-hour hour, so 9 AM is labelled "09".
            return span(start, Calendar.HOUR_OF_DAY, 1, String.format("%tH", start));
        }

        @Override
        protected TimeSpan createItem(Calendar calendar) {
            // The interval is not used for hour blocks, so passing 1 changes nothing.
            return createItem(calendar.getTimeInMillis(), 1);
        }
    }

    /**
     * Blocks of minuteInterval minutes, labelled ":05".
     */
    static class MinuteBlockFactory extends TimeBlockFactory {
        MinuteBlockFactory() {
            super(CELL_DP, CELL_DP);
        }

        @Override
        public TimeSpan createItem(long time, int minuteInterval) {
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(time);
            // Integer division rounds the minute down to a multiple of the interval. With 15, 37 /
            // 15 * 15 = 30, so 14:37 falls in the 14:30 to 14:45 block, labelled ":30".
            start.set(Calendar.MINUTE, start.get(Calendar.MINUTE) / minuteInterval * minuteInterval);
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            return span(start, Calendar.MINUTE, minuteInterval, String.format(":%tM", start));
        }

        @Override
        protected TimeSpan createItem(Calendar calendar) {
            // This form always uses an interval of 1, so its blocks are single minutes whatever
            // setMinuteInterval set.
            return createItem(calendar.getTimeInMillis(), 1);
        }
    }
}
