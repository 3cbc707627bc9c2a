/*
 * Negative button of the translation dialog: it only cancels the dialog, and the owning listener
 * is kept but not used here.
 */
package com.in.wall.changer;

import android.content.DialogInterface;

class TranslationCancelListener implements DialogInterface.OnClickListener {

    final TranslationDialogListener dialogListener;

    TranslationCancelListener(TranslationDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
