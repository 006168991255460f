/*
 * Button listener of fish's dialogs that only dismisses the dialog and leaves the game running
 * (the exit prompt's cancel, the support dialog's OK).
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
