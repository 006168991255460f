/*
 * Positive-button listener of fish's support dialog; a click only dismisses the dialog.
 */
package com.miterix.fish;

import android.content.DialogInterface;

final class SupportOkListener implements android.content.DialogInterface.OnClickListener {
    final fish game;

    SupportOkListener(fish game) {
        super();
        this.game = game;
    }

    public final void onClick(DialogInterface dialog, int idx) {
        dialog.dismiss();
    }
}
