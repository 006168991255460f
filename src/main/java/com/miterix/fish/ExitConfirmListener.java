/*
 * Positive-button listener of fish's exit prompt; a click runs fish.exitGame, which calls
 * nativeExit.
 */
package com.miterix.fish;

import android.content.DialogInterface;

final class ExitConfirmListener implements android.content.DialogInterface.OnClickListener {
    final fish game;

    ExitConfirmListener(fish game) {
        super();
        this.game = game;
    }

    public final void onClick(DialogInterface dialog, int idx) {
        game.exitGame();
    }
}
