/*
 * Runs fish's requests on the looper current at construction, which is the UI thread because fish
 * builds it in onCreate: what 1 orders item arg1, 2 shows the exit prompt and 3 the support
 * dialog.
 */
package com.miterix.fish;

import android.os.Handler;
import android.os.Message;

final class GameHandler extends Handler {
    final fish game;

    GameHandler(fish game) {
        super();
        this.game = game;
    }

    public final void handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
        case 1:
            game.payIAP(msg.arg1);
            break;
        case 2:
            game.showExitAlert();
            break;
        case 3:
            game.showSupportDlg();
            break;
        // Codes 4 and 5, which fish also posts, end up here and are dropped.
        default:
            break;
        }
    }
}
