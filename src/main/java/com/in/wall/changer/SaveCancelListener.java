package com.in.wall.changer;

import android.content.DialogInterface;

class SaveCancelListener implements DialogInterface.OnClickListener {

    final AlarmSaveTask task;

    SaveCancelListener(AlarmSaveTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // After cancel, onPostExecute is not run, so no toast or refresh follows.
        task.cancel(true);
        task.success = false;
    }
}
