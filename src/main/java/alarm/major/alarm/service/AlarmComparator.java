/*
 * Orders alarms by their alarm time in milliseconds, giving the TreeSet in AlarmService its
 * earliest-first order; compare only casts both arguments to Alarm and delegates to compareAlarms.
 */
package alarm.major.alarm.service;

import alarm.major.alarm.Alarm;

import java.util.Comparator;

class AlarmComparator implements Comparator
{
    final AlarmService service;

    AlarmComparator(final AlarmService alarmservice)
    {
        service = alarmservice;
    }

    public int compareAlarms(final Alarm alarm, final Alarm alarm1)
    {
        // Only the sign is returned (-1, 0 or 1), so the long difference is never narrowed to an
        // int; equal times give 0.
        final long diff = alarm.getAlarmTime().getTimeInMillis() - alarm1.getAlarmTime().getTimeInMillis();
        int i = 0;
        if (diff > 0L)
        {
            i = 1;
        }
        else
        {
            if (diff < 0L)
            {
                return -1;
            }
        }
        return i;
    }

    @Override
    public int compare(final Object one, final Object other)
    {
        return compareAlarms((Alarm)one, (Alarm)other);
    }
}
