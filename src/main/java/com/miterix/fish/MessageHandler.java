/*
 * Handler that fish passes to PurchaseListener: a message with what MSG_BILLFINISH shows its obj
 * string as a long toast on the activity, and every other code, including MSG_INITFINISH, is
 * ignored. showDialog builds an alert with the game icon and an OK button bound to
 * ConfirmClickListener.
 */
package com.miterix.fish;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gcmm.fishcoming.R;

public final class MessageHandler extends Handler {
	private fish mContext;
	public static final int MSG_INITFINISH = 0;
	public static final int MSG_BILLFINISH = 1;

	/**
	 * The cast requires a fish activity; any other Activity throws ClassCastException here.
	 */
	public MessageHandler(Activity ctx) {
		mContext = (fish)ctx;
	}
	
    /**
     * 显示Toast消息
     * 
     * @param strMsg 消息
     */
    private void showMsg(final String strMsg) {
        Toast.makeText(mContext, strMsg, Toast.LENGTH_LONG).show();
    }

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case MSG_BILLFINISH:
			// obj must be a String or null; any other type throws ClassCastException.
			showMsg((String)msg.obj);
			break;
		default:
			break;	
		}
		
	}
	public final void showDialog(String title, String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			
		builder.setTitle(title);
		builder.setIcon(mContext.getResources().getDrawable(R.drawable.icon));
		// A null message is shown as "Undefined error", while the title is used as given.
		builder.setMessage(msg == null ? "Undefined error" : msg);

		builder.setPositiveButton("OK", new ConfirmClickListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
