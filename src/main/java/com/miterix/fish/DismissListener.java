/*
 * Negative-button listener of the exit prompt that only dismisses the dialog and leaves the game
 * running.
 */
package com.miterix.fish;

import android.content.DialogInterface;

final class DismissListener implements android.content.DialogInterface.OnClickListener {
    final fish game;

    DismissListener(fish game) {
        super();
        this.game = game;
    }

    public final void onClick(DialogInterface dialog, int idx) {
        dialog.dismiss();
    }
}
