/*
 * Negative button of the delete confirmation built by DeleteClickListener. It cancels only the
 * confirmation, so the image dialog stays open.
 */
package com.in.wall.changer;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {

    final DeleteClickListener parent;

    CancelDeleteListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
