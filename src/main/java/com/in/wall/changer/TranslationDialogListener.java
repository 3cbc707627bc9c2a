/*
 * On click, builds and shows a dialog, with the app icon, inviting the user to join translation.
 * Join goes to TranslationJoinListener, which emails through the help screen, and Cancel just
 * closes the dialog.
 */
package com.in.wall.changer;

import android.app.AlertDialog;
import android.preference.Preference;

class TranslationDialogListener implements Preference.OnPreferenceClickListener {

    final PrefHelp prefHelp;

    TranslationDialogListener(PrefHelp prefHelp) {
        this.prefHelp = prefHelp;
    }

    public boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder alertDlg = new AlertDialog.Builder(prefHelp);
        alertDlg.setIcon(prefHelp.getResources().getDrawable(R.drawable.ic_launcher));
        alertDlg.setTitle(prefHelp.getResources().getString(R.string.join_translation_projet))
                .setMessage(prefHelp.getResources().getString(R.string.join_dialog_message));
        alertDlg.setPositiveButton(prefHelp.getResources().getString(R.string.join), new TranslationJoinListener(this));

        alertDlg.setNegativeButton(prefHelp.getResources().getString(R.string.btn_cancel), new TranslationCancelListener(this));
        alertDlg.create();
        alertDlg.show();
        // Returns true, so the click counts as handled.
        return true;
    }
}
