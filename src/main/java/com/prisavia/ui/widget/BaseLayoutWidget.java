/*
 * Base of the widgets that hold other views: LinearLayoutWidget, RelativeLayoutWidget and
 * ScrollWidget.
 */
package com.prisavia.ui.widget;

import android.content.Context;

import mm.sms.purchasesdk.ui.DialogNode;

public abstract class BaseLayoutWidget extends BaseWidget {
	public BaseLayoutWidget(DialogNode node, Context context) {
		super(node, context);
	}
}
