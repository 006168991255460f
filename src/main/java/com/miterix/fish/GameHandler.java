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
        switch (msg.what) {
        case fish.HANDLER_MSG_ADDCOIN:
            game.payIAP(msg.arg1);
            break;
        case fish.HANDLER_MSG_EXIT:
            game.showExitAlert();
            break;
        case fish.HANDLER_MSG_MOREGAME:
            game.showSupportDlg();
            break;
        // Codes 4 and 5, which fish also posts, end up here and are dropped.
        default:
            break;
        }
    }
}
