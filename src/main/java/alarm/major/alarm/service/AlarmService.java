/*
 * Android service that, on each start command, either starts MagicChangerService when the changer
 * setting is on or schedules the earliest active alarm read from AlarmDatabase, cancelling the
 * pending alarm broadcast when no alarm is active. settings is created in onCreate and read in
 * onStartCommand, and onDestroy closes the database that findNextAlarm initializes.
 */
package alarm.major.alarm.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import alarm.major.alarm.Alarm;
import alarm.major.alarm.database.AlarmDatabase;
import com.in.wall.changer.core.PreferenceStore;
import com.in.wall.changer.d.Logger;
import com.in.wall.changer.receiver.AlarmAlertBroadcastReciever;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class AlarmService extends Service
{
    PreferenceStore settings;

    @Override
    public IBinder onBind(final Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        Logger.log(getClass().getSimpleName(), "onCreate()");
        super.onCreate();
        settings = new PreferenceStore(this);
    }

    @Override
    public void onDestroy()
    {
        AlarmDatabase.closeDatabase();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId)
    {
        if (settings.isChangerEnabled())
        {
            Logger.log(getClass().getSimpleName(), "Magic change is enalbed starting service");
            startService(new Intent(AlarmService.this, MagicChangerService.class));
        }
        else
        {
            Logger.log(getClass().getSimpleName(), "Executing normal Alarm service");
            final Alarm alarm = findNextAlarm();
            if (alarm != null)
            {
                alarm.schedule(getApplicationContext());
                Logger.log(getClass().getSimpleName(), alarm.getSummary());
            }
            else
            {
                // The PendingIntent is rebuilt for the same receiver with request code 0 only so
                // it can be handed to cancel; PendingIntent matching ignores extras, so the
                // placeholder Alarm extra doesn't change which registered broadcast is removed.
                final Intent alarmIntent = new Intent(getApplicationContext(), AlarmAlertBroadcastReciever.class);
                alarmIntent.putExtra("alarm", new Alarm());
                final PendingIntent pending = PendingIntent.getBroadcast(getApplicationContext(), 0, alarmIntent,PendingIntent.FLAG_CANCEL_CURRENT);
                final AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pending);
            }
        }
        return START_NOT_STICKY;
    }

    private Alarm findNextAlarm()
    {
        // AlarmComparator keeps the set ordered by alarm time, so the first iterator element is
        // the earliest active alarm; alarms with equal times count as duplicates and only one of
        // them is kept.
        final Set<Alarm> alarms = new TreeSet<Alarm>(new AlarmComparator(this));
        AlarmDatabase.initialize(getApplicationContext());

        for (final Alarm alarm : (List<Alarm>) AlarmDatabase.getAllAlarms())
        {
            if (alarm.isActive())
            {
                alarms.add(alarm);
            }
        }

        if (alarms.iterator().hasNext())
        {
            return alarms.iterator().next();
        }
        return null;
    }
}
