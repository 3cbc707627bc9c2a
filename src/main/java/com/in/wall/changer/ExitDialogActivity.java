package com.in.wall.changer;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shown on leaving the app after its schedules changed: rate it, or just exit.
 */
public class ExitDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_dialog);
        findViewById(R.id.exit_rate).setOnClickListener(new RateAppClickListener(this));
        findViewById(R.id.exit_exit).setOnClickListener(new ExitClickListener(this));
    }

    public void confirmExit() {
        MainActivityNew.rateOnExit = false;
        finish();
    }
}
