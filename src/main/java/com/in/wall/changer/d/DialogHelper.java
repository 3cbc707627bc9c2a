/*
 * Builds two fixed alert dialogs from string resources. Both share one builder path, with the
 * launcher icon and a single OK button.
 */
package com.in.wall.changer.d;

import android.app.AlertDialog;
import android.content.Context;

import com.in.wall.changer.R;

/**
 * The help screen's information dialogs.
 */
public class DialogHelper {

    public static void showCopyrightDialog(Context context) {
        show(context, R.string.copyright_title, R.string.copyright_msg);
    }

    public static void showDisclaimerDialog(Context context) {
        show(context, R.string.disclaimer_title, R.string.disclaimer_msg);
    }

    private static void show(Context context, int title, int message) {
        // A null listener on the positive button means OK only closes the dialog and runs nothing
        // else.
        new AlertDialog.Builder(context).setIcon(R.drawable.ic_launcher).setTitle(title)
                .setMessage(message).setPositiveButton(R.string.ok, null).show();
    }
}
