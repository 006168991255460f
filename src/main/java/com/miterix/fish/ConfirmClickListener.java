/*
 * OK-button listener of MessageHandler's alert; a click only dismisses the dialog.
 */
package com.miterix.fish;

import android.content.DialogInterface;

final class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    final MessageHandler handler;

    ConfirmClickListener(MessageHandler handler) {
        super();
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int idx) {
        dialog.dismiss();
    }
}
