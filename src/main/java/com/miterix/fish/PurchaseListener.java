/*
 * Receives the purchase SDK's results for fish: a finished init is passed on to MessageHandler,
 * and a finished order credits the pending item type when paid, or -1 otherwise, clears the type
 * and has MessageHandler show the result as a toast.
 */
package com.miterix.fish;

import mm.sms.purchasesdk.SMSPurchaseListener;

final class PurchaseListener implements SMSPurchaseListener {
    final fish game;
    final MessageHandler handler;

    PurchaseListener(fish game, MessageHandler handler) {
        super();
        this.game = game;
        this.handler = handler;
    }

    public final void onInitFinish(int code) {
        handler.sendEmptyMessage(MessageHandler.MSG_INITFINISH);
    }

    public final void onBillingFinish(int code) {
        boolean paid = code == BILL_PAID;
        if (paid) {
            game.addCoin(game.getType());
            game.recordPurchaseEvent(game.getType());
        } else {
            game.addCoin(-1);
        }
        game.setType(-1);
        String result = paid ? "购买成功" : "购买失败";
        handler.obtainMessage(MessageHandler.MSG_BILLFINISH, result).sendToTarget();
    }
}
