package alarm.major.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.in.wall.changer.receiver.AlarmAlertBroadcastReciever;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TreeSet;

/**
 * A wallpaper schedule: while its window from the start to the end time is open on one of its
 * repeat days, its images become the wallpaper. An end time not after the start time ends the
 * window on the next day. Only the hour and minute of the two times count.
 */
public class Alarm implements Serializable {

    private int id;
    private boolean active = true;
    private Calendar startTime = timeOfDay(9, 0);
    private Calendar endTime = timeOfDay(17, 0);
    private Day[] days = Day.values();
    // the image order, one entry of array_image_random
    private String imageTableId = "";
    private String name = "";

    private static Calendar timeOfDay(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        return time;
    }

    /**
     * Reads "H:mm", the form getStartTimeText writes.
     */
    private static Calendar parseTime(String text) {
        String[] parts = text.trim().split(":");
        return timeOfDay(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
    }

    private static String formatTime(Calendar time) {
        return String.format("%d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageTableId() {
        return imageTableId;
    }

    public void setImageTableId(String imageTableId) {
        this.imageTableId = imageTableId;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = parseTime(startTime);
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = parseTime(endTime);
    }

    public String getStartTimeText() {
        return formatTime(startTime);
    }

    public String getEndTimeText() {
        return formatTime(endTime);
    }

    public Day[] getDays() {
        return days;
    }

    public void setDays(Day[] days) {
        this.days = days;
    }

    public void addDay(Day day) {
        setRepeatDay(day, true);
    }

    public void removeDay(Day day) {
        setRepeatDay(day, false);
    }

    /**
     * Keeps the days once each, Sunday first.
     */
    private void setRepeatDay(Day day, boolean repeat) {
        TreeSet<Day> set = new TreeSet<Day>(new DayComparator(this));
        set.addAll(Arrays.asList(days));
        if (repeat) {
            set.add(day);
        } else {
            set.remove(day);
        }
        days = set.toArray(new Day[set.size()]);
    }

    /**
     * "Daily", or the days' short names, such as "Mon,Tue,Wed".
     */
    public String getRepeatDaysText() {
        if (days.length == Day.values().length) {
            return "Daily";
        }
        StringBuilder text = new StringBuilder();
        for (Day day : days) {
            String dayName = day.name();
            text.append(text.length() == 0 ? "" : ",").append(dayName.charAt(0)).append(dayName.substring(1, 3).toLowerCase());
        }
        return text.toString();
    }

    public String getSummary() {
        return name + " " + getStartTimeText() + " - " + getEndTimeText() + " " + getRepeatDaysText();
    }

    /**
     * The window's length in milliseconds; a full day when the end equals the start.
     */
    private long getDuration() {
        int minutes = endTime.get(Calendar.HOUR_OF_DAY) * 60 + endTime.get(Calendar.MINUTE)
                - startTime.get(Calendar.HOUR_OF_DAY) * 60 - startTime.get(Calendar.MINUTE);
        if (minutes <= 0) {
            minutes += 24 * 60;
        }
        return minutes * 60000L;
    }

    /**
     * The start time on the day dayOffset days from today, when that day is a repeat day, else
     * null.
     */
    private Calendar getStartOn(int dayOffset) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(System.currentTimeMillis());
        start.add(Calendar.DAY_OF_MONTH, dayOffset);
        start.set(Calendar.HOUR_OF_DAY, startTime.get(Calendar.HOUR_OF_DAY));
        start.set(Calendar.MINUTE, startTime.get(Calendar.MINUTE));
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Day day = Day.values()[start.get(Calendar.DAY_OF_WEEK) - 1];
        return Arrays.asList(days).contains(day) ? start : null;
    }

    /**
     * The start of the window that is open now, yesterday's one included, or null.
     */
    private Calendar getOpenWindowStart() {
        long now = System.currentTimeMillis();
        for (int dayOffset = -1; dayOffset <= 0; dayOffset++) {
            Calendar start = getStartOn(dayOffset);
            if (start != null && start.getTimeInMillis() <= now
                    && now < start.getTimeInMillis() + getDuration()) {
                return start;
            }
        }
        return null;
    }

    public boolean isRunning() {
        return getOpenWindowStart() != null;
    }

    /**
     * The next start after now on a repeat day; with no repeat day, a time that never comes.
     */
    public Calendar getAlarmTime() {
        long now = System.currentTimeMillis();
        for (int dayOffset = 0; dayOffset <= 7; dayOffset++) {
            Calendar start = getStartOn(dayOffset);
            if (start != null && start.getTimeInMillis() > now) {
                return start;
            }
        }
        Calendar never = Calendar.getInstance();
        never.setTimeInMillis(Long.MAX_VALUE / 2);
        return never;
    }

    /**
     * The end of the window that is open now, or else of the next one.
     */
    public Calendar getAlarmEndTime() {
        Calendar end = getOpenWindowStart();
        if (end == null) {
            end = getAlarmTime();
        }
        end.setTimeInMillis(end.getTimeInMillis() + getDuration());
        return end;
    }

    /**
     * Arms AlarmAlertBroadcastReciever for the next start, with this schedule as extra "alarm".
     */
    public void schedule(Context context) {
        Intent intent = new Intent(context, AlarmAlertBroadcastReciever.class);
        intent.putExtra("alarm", this);
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, getAlarmTime().getTimeInMillis(), pending);
    }
}
