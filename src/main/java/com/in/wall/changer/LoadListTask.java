/*
 * Loads one alarm's image records on a worker thread, then builds a GalleryAdapter on the UI
 * thread and attaches it to the gallery. The worker writes selectedImages, and the UI step reads
 * that field when building the adapter.
 */
package com.in.wall.changer;

import android.os.AsyncTask;

import com.in.wall.changer.d.UiUtils;

import alarm.major.alarm.Alarm;
import alarm.major.alarm.database.AlarmDatabase;

class LoadListTask extends AsyncTask<Void, Void, Void> {

    final AddSheduleAlarm alarmScreen;
    final Alarm data;

    LoadListTask(AddSheduleAlarm alarmScreen, Alarm data) {
        this.alarmScreen = alarmScreen;
        this.data = data;
    }

    protected Void loadData(Void... params) {
        // With a null alarm, selectedImages keeps whatever value the screen already held.
        if (data != null) {
            alarmScreen.selectedImages = AlarmDatabase.getImagesByGroup(data.getId());
        }
        return null;
    }

    protected void onDataLoaded(Void result) {
        super.onPostExecute(result);
        alarmScreen.imageAdapter = new GalleryAdapter(alarmScreen, alarmScreen.selectedImages);
        alarmScreen.gallery.setAdapter(alarmScreen.imageAdapter);

        // This is the index of the last item. With 5 items it is 4, and randomInt(1, 4) chooses
        // the initial selection. With 0 or 1 items the selection is left alone.
        int position = alarmScreen.imageAdapter.getCount() - 1;
        if (position > 0) {
            alarmScreen.gallery.setSelection(UiUtils.
                    randomInt(1, position), true);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadData(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onDataLoaded(result);
    }
}
