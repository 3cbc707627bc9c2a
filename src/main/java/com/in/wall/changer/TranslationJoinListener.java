/*
 * Join button of the translation dialog: it reaches the help screen through the owning listener
 * and calls its sendFeedbackEmail.
 */
package com.in.wall.changer;

import android.content.DialogInterface;

class TranslationJoinListener implements DialogInterface.OnClickListener {

    final TranslationDialogListener dialogListener;

    TranslationJoinListener(TranslationDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialogListener.prefHelp.sendFeedbackEmail();
    }
}
