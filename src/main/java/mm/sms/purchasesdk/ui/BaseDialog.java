/*
 * Turns a tree of DialogNode objects into Android views for a title-less dialog window. A
 * subclass's buildContentView chooses the root node, and createViewByType dispatches on each
 * node's style string to one factory per widget kind. The container factories for LinearLayout,
 * RelativeLayout and ScrollView recurse through their children in childOrder. Text and
 * product-item nodes look up their displayed value in contentMap by their content key. Children
 * whose content is "backbutton" or "confirmButton" receive the subclass's backListener or
 * confirmListener. show() builds the content again, sizes the window from dialogWidth and
 * dialogHeight, and makes the dialog non-cancelable.
 */
package mm.sms.purchasesdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.prisavia.ui.widget.ButtonTouchListener;
import com.prisavia.ui.widget.ButtonWidget;
import com.prisavia.ui.widget.CustomTextWidget;
import com.prisavia.ui.widget.ImageWidget;
import com.prisavia.ui.widget.LinearLayoutWidget;
import com.prisavia.ui.widget.ProgressWidget;
import com.prisavia.ui.widget.RelativeLayoutWidget;
import com.prisavia.ui.widget.ScrollWidget;
import com.prisavia.ui.widget.TextWidget;

import java.util.HashMap;

import mm.sms.purchasesdk.PurchaseConfig;
import mm.sms.purchasesdk.payment.PayResult;
import mm.sms.purchasesdk.util.DeviceInfo;
import mm.sms.purchasesdk.util.Logger;

public abstract class BaseDialog extends Dialog {
	private final String TAG = "IAPDialog";

	/**
	 * Window width in pixels passed to setLayout in show(); subclasses overwrite it inside
	 * buildContentView.
	 */
	public int dialogWidth = 450;

	/**
	 * Window height in pixels, treated the same way as dialogWidth.
	 */
	public int dialogHeight = 280;

	/**
	 * Returns null when setContent has not been called or when the key is absent from the map.
	 */
	private DialogValue findValue(String content) {

		Logger.log(TAG, "content =  " + content);

		DialogValue value = null;
		if (contentMap != null) {
			value = (DialogValue) contentMap.get(content);

		}
		return value;
	}

	protected abstract View buildContentView();

	/**
	 * Returns whatever createViewByType returns, so a node with an unknown style produces null.
	 */
	protected View createView(DialogNode nodeInfo) {
		View returnView = createViewByType(nodeInfo);
		if (returnView == null) {
			return null;
		}

		return returnView;
	}

	// -----------------------LinearLayout
	public LinearLayout createLinearLayout(DialogNode nodeInfo) {
		// The widget helper may already hold a view; a plain LinearLayout is created only when it
		// does not.
		LinearLayoutWidget layoutHelper = new LinearLayoutWidget(nodeInfo, mContext);
		if (layoutHelper.view == null) {
			layoutHelper.view = new LinearLayout(layoutHelper.context);
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				layoutHelper.node.getWidth(), layoutHelper.node.getHeight());
		layoutHelper.view.setPadding(layoutHelper.node.getPaddingLeft(),
				layoutHelper.node.getTopPadding(), layoutHelper.node.getPaddingRight(),
				layoutHelper.node.getBottomPadding());
		layoutParams.setMargins(layoutHelper.node.getMarginLeft(),
				layoutHelper.node.getMarginTop(), layoutHelper.node.getMarginRight(),
				layoutHelper.node.getMarginBottom());
		layoutHelper.view.setOrientation(layoutHelper.node.getOrientation());
		layoutParams.gravity = LinearLayoutWidget.toGravity(layoutHelper.node
				.getGravityRules());
		// A weight of 0 leaves the LayoutParams default in place instead of assigning it.
		if (layoutHelper.node.getWeight() != 0) {
			layoutParams.weight = layoutHelper.node.getWeight();
		}
		layoutHelper.view.setLayoutParams(layoutParams);
		if (layoutHelper.background != null) {
			layoutHelper.view.setBackgroundDrawable(layoutHelper.background);
		}
		LinearLayout linearLayout = layoutHelper.view;
		// The loop runs once per entry in the children map but takes each key from childOrder, so
		// childOrder must list at least that many keys; the order of childOrder decides the
		// on-screen order.
		int childNum = nodeInfo.getChildren().size();
		for (int c = 0; c < childNum; c++) {

			String content = null;
			String key = (String) nodeInfo.getChildOrder().get(c);
			DialogNode node = (DialogNode) nodeInfo.getChildren().get(key);

			content = node.getContent();
			View v = createView(node);
			// A child whose content is null is built but never added to this layout.
			if (content != null) {
				// 加上事件
				if (content.equals("backbutton") && backListener != null) {
					// With clickable false, the button is made non-clickable and gets no listener
					// at all.
					if (clickable == true) {
						v.setOnClickListener(backListener);
					} else {
						v.setClickable(false);
					}
				} else if (content.equals("confirmButton")
						&& confirmListener != null) {
					if (clickable == true) {
						v.setOnClickListener(confirmListener);
					} else {
						v.setClickable(false);
					}
				}
				if (v != null)
					linearLayout.addView(v);
			}
		}
		return linearLayout;
	}

	public RelativeLayout createRelativeLayout(DialogNode nodeInfo) {
		// Unlike the LinearLayout path, padding and margins come from fields the helper has
		// already computed rather than directly from the node.
		RelativeLayoutWidget layoutHelper = new RelativeLayoutWidget(nodeInfo, mContext);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				layoutHelper.node.getWidth(), layoutHelper.node.getHeight());
		layoutHelper.view.setPadding(layoutHelper.paddingLeft, layoutHelper.paddingTop,
				layoutHelper.paddingRight, layoutHelper.paddingBottom);
		layoutParams.setMargins(layoutHelper.marginLeft, layoutHelper.marginTop,
				layoutHelper.marginRight, layoutHelper.marginBottom);
		layoutHelper.view.setLayoutParams(layoutParams);
		if (layoutHelper.background != null) {
			layoutHelper.view.setBackgroundDrawable(layoutHelper.background);
		}
		RelativeLayout relativeLayout = layoutHelper.view;
		int childNum = nodeInfo.getChildren().size();
		for (int c = 0; c < childNum; c++) {

			String content = null;
			String key = (String) nodeInfo.getChildOrder().get(c);
			DialogNode node = (DialogNode) nodeInfo.getChildren().get(key);

			content = node.getContent();
			View v = createView(node);
			if (content.equals("backbutton") && backListener != null) {
				if (clickable == true) {
					v.setOnClickListener(backListener);
				} else {
					v.setClickable(clickable);
				}
			} else if (content.equals("confirmButton") && confirmListener != null) {
				if (clickable == true) {
					v.setOnClickListener(confirmListener);
				} else {
					v.setClickable(clickable);
				}
			}

			// Each child gets its own RelativeLayout params sized from its node. Every gravity
			// rule is added as a RelativeLayout verb, so a child with
			// "center_in_parent|align_parent_bottom" receives two rules.
			if (v != null) {
				RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
						node.getWidth(), node.getHeight());

				int[] gravityRules = node.getGravityRules();

				for (int i = 0; i < gravityRules.length; i++) {
					// Each gravity rule becomes a verb-only RelativeLayout rule.
					rp.addRule(gravityRules[i], RelativeLayout.TRUE);
				}
				relativeLayout.addView(v, rp);
			} else {
				relativeLayout.addView(v);
			}
		}
		return relativeLayout;
	}

	/**
	 * Matching is exact and case-sensitive; a style outside the eight known names yields null.
	 */
	public View createViewByType(DialogNode nodeInfo) {
		String stytle = nodeInfo.getStyle();
		View v;
		if (stytle.equals("LinearLayout")) {
			v = createLinearLayout(nodeInfo);
		} else if (stytle.equals("Button")) {
			v = createButton(nodeInfo);
		} else if (stytle.equals("TextView")) {
			v = createTextView(nodeInfo);
		} else if (stytle.equals("ScrollView")) {
			v = createScrollView(nodeInfo);
		} else if (stytle.equals("ImageView")) {
			v = createImageView(nodeInfo);
		}else if(stytle.equals("RelativeLayout")){
			v = createRelativeLayout(nodeInfo);
		}else if(stytle.equals("ProductItemView")){
			v = createProductItemView(nodeInfo);
		}else if (stytle.equals("ProgressBar")) {
			v = createProgressBar(nodeInfo);
		}else {
			v = null;
		}
		
		return v;
	}

	/**
	 * Read only while views are being built, so it must be set before setContent or show to affect
	 * the back and confirm buttons.
	 */
	public Boolean clickable = true;

	/**
	 * Maps a node's content key to the DialogValue whose mValue is displayed in place of the
	 * node's own text.
	 */
	public HashMap contentMap;

	public Handler mainHandler;

	public Handler workHandler;

	public DialogNode dialogNode;

	public DialogBuilder params;

	public PurchaseConfig config;

	public PayResult productInfo;

	public View.OnClickListener confirmListener;

	public View.OnClickListener backListener;

	public Context mContext;

	/**
	 * This constructor leaves dialogNode, params, the handlers, config and productInfo null.
	 * Android requires requestFeature to be called before any content is set, which is why it runs
	 * first.
	 */
	public BaseDialog(Context context, int dialogId) {
		super(context, dialogId);
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		this.mContext = context;
	}

	public BaseDialog(Context context, DialogNode dialogNode, int dialogId,
			DialogBuilder params) {
		super(context, dialogId);
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.dialogNode = dialogNode;
		// An alpha of 1, the value parseAlpha gives when no alpha is set, leaves the window
		// attributes untouched.
		if (this.dialogNode.getAlpha() != 1) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = this.dialogNode.getAlpha();
			getWindow().setAttributes(lp);
		}
		this.mContext = context;
		this.params = params;
		// Handlers, config and product info are copied from the builder once, at construction
		// time.
		this.mainHandler = params.getMainHandler();
		this.workHandler = params.getWorkHandler();
		this.config = params.getConfig();
		this.productInfo = params.getProductInfo();
	}

	public BaseDialog(Context context, DialogNode dialogNode,
			DialogBuilder params) {
		// Uses the Dialog's default theme instead of a given theme id.
		super(context);
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.dialogNode = dialogNode;
		this.mContext = context;
		this.params = params;
		this.mainHandler = params.getMainHandler();
		this.workHandler = params.getWorkHandler();
		this.config = params.getConfig();
		this.productInfo = params.getProductInfo();
	}

	/**
	 * The map is stored before the view is built because buildContentView reaches it through
	 * findValue; show() later builds the content once more from the same map.
	 */
	public void setContent(HashMap contentMap) {
		this.contentMap = contentMap;
		this.setContentView(buildContentView());
	}

	// --------------------------------ProgressBar
	public View createProgressBar(DialogNode nodeInfo) {
		// The widget helper creates and configures the whole progress view.
		ProgressWidget progressHelper = new ProgressWidget(nodeInfo, mContext);
		return progressHelper.view;
	}

	//-------------------------
	public View createButton(DialogNode nodeInfo) {
		// Weight is always assigned here, 0 included, and text size is in dip with white text,
		// whereas text views use the default unit.
		ButtonWidget buttonHelper = new ButtonWidget(nodeInfo, mContext);

		buttonHelper.view.setGravity(Gravity.CENTER);
		buttonHelper.view.setOnTouchListener(new ButtonTouchListener(buttonHelper));
		// 布局参数
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				buttonHelper.node.getWidth(), buttonHelper.node.getHeight());
		// 居中等
		layoutParams.gravity = ButtonWidget.toGravity(buttonHelper.node
				.getGravityRules());
		layoutParams.weight = buttonHelper.node.getWeight();

		layoutParams.setMargins(buttonHelper.marginLeft, buttonHelper.marginTop,
				buttonHelper.marginRight,buttonHelper.marginBottom);

		// Replaces the CENTER gravity set above with the gravity from the node's rules.
		buttonHelper.view.setGravity(ButtonWidget.toGravity(buttonHelper.node
				.getGravityRules()));
		buttonHelper.view.setPadding(buttonHelper.paddingLeft, buttonHelper.paddingTop,
				buttonHelper.paddingRight, buttonHelper.paddingBottom);

		buttonHelper.view.setText(buttonHelper.text);

		buttonHelper.view.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				buttonHelper.textSize);

		buttonHelper.view.setTextColor(Color.WHITE);

		buttonHelper.view.setLayoutParams(layoutParams);

		buttonHelper.view.setBackgroundDrawable(buttonHelper.background);
		return buttonHelper.view;
	}

	public View createTextView(DialogNode nodeInfo) {
		TextWidget textHelper = new TextWidget(nodeInfo, mContext);
		String content = nodeInfo.getContent();

		// A value found in contentMap replaces the text the widget took from the node.
		DialogValue dValue = findValue(nodeInfo.getContent());
		if (dValue != null) {
			textHelper.text = dValue.mValue;
		}

		int childNum = nodeInfo.getChildren().size();
		// Only non-blank text gets its children appended, in childOrder, each taken from
		// contentMap or else from the child's own text. For example, "Price: " with a child mapped
		// to "5" displays "Price: 5".
		if (textHelper.text != null
				&& textHelper.text.trim().length() > 0) {
			StringBuilder builder = new StringBuilder(textHelper.text);

			for (int c = 0; c < childNum; c++) {
				String key = (String) nodeInfo.getChildOrder().get(c);
				DialogNode node = (DialogNode) nodeInfo.getChildren().get(key);

				DialogValue value = findValue(node.getContent());
				if (value != null) {
					builder.append(value.mValue);
				} else {
					builder.append(node.getText());
				}
			}

			textHelper.text = builder.toString();
		}

		// In self-test mode a "SMALLTitle" node gets a suffix added to its text.
		if (content != null && content.equals("SMALLTitle")
				&& DeviceInfo.isSelfTest()) {
			textHelper.text = textHelper.text + "(自测试)";
		}
		
		// 布局参数
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				textHelper.node.getWidth(), textHelper.node.getHeight());

		layoutParams.setMargins(textHelper.node.getMarginLeft(),
				textHelper.node.getMarginTop(), textHelper.node.getMarginRight(),
				textHelper.node.getMarginBottom());

		layoutParams.gravity = Gravity.CENTER;

		// These margins from the helper overwrite the node margins set just above.
		layoutParams.setMargins(textHelper.marginLeft,
				textHelper.marginTop, textHelper.marginRight,
				textHelper.marginBottom);
		// A gravity of 0 from toGravity keeps the view's existing gravity.
		if (TextWidget.toGravity(textHelper.node.getGravityRules()) != 0) {
			textHelper.view.setGravity(TextWidget
					.toGravity(textHelper.node.getGravityRules()));
		}
		textHelper.view.setPadding(textHelper.paddingLeft,
				textHelper.paddingTop, textHelper.paddingRight, textHelper.paddingBottom);

		textHelper.view.setLayoutParams(layoutParams);

		// The single-argument setTextSize takes its value in scaled pixels.
		textHelper.view.setTextSize(textHelper.textSize);

		textHelper.view.setTextColor(textHelper.textColor);

		textHelper.view.setText(textHelper.text);

		if (textHelper.background != null) {
			textHelper.view.setBackgroundDrawable(textHelper.background);
		}
		return textHelper.view;
	}
	public View createProductItemView(DialogNode nodeInfo){
		// Builds a single-line, endlessly scrolling marquee text view; its text comes from
		// contentMap when a value is found there, and otherwise from the node.
		CustomTextWidget productHelper = new CustomTextWidget(nodeInfo, mContext);
	
		productHelper.value = findValue(nodeInfo.getContent());
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				productHelper.node.getWidth(), productHelper.node.getHeight());
		layoutParams.setMargins(productHelper.node.getMarginLeft(),
				productHelper.node.getMarginTop(), productHelper.node.getMarginRight(),
				productHelper.node.getMarginBottom());

		layoutParams.gravity = Gravity.CENTER;
		if (CustomTextWidget.toGravity(productHelper.node.getGravityRules()) != 0) {
			productHelper.view.setGravity(CustomTextWidget
					.toGravity(productHelper.node.getGravityRules()));
		}

		productHelper.view.setTextColor(productHelper.node.getTextColor());
		productHelper.view.setLayoutParams(layoutParams);
		productHelper.view.setTextSize(productHelper.node.getTextSize());
		productHelper.view.setSingleLine(productHelper.node.isSingleLine());
		// The no-argument call forces single-line mode whatever the node's singleline setting was.
		productHelper.view.setSingleLine();
		productHelper.view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A repeat limit of -1 makes the marquee repeat indefinitely.
		productHelper.view.setMarqueeRepeatLimit(-1);
		productHelper.view.setTextColor(productHelper.node.getTextColor());
		if (productHelper.value != null) {
			productHelper.view.setText(productHelper.value.mValue);
		} else {
			productHelper.view.setText(productHelper.node.getText());
		}

		// The background is a bitmap loaded by BitmapUtil from the node's background name, not a
		// color.
		if (productHelper.node.getBackground() != null) {
			BitmapDrawable d = new BitmapDrawable(BitmapUtil.loadBitmap(productHelper.context,
					productHelper.node.getBackground()));
			productHelper.view.setBackgroundDrawable(d);
		}
		
		return productHelper.view;
	}

	//ScrollView
	public View createScrollView(DialogNode nodeInfo) {

		// Android's ScrollView accepts only one direct child, so a scroll node should yield at
		// most one built child. fillViewport stretches that child to at least the scroll view's
		// height.
		ScrollWidget scrollHelper = new ScrollWidget(nodeInfo, mContext);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				scrollHelper.node.getWidth(),
				scrollHelper.node.getHeight());
		scrollHelper.view.setLayoutParams(layoutParams);
		scrollHelper.view.setFillViewport(true);
		
		if(scrollHelper.background != null){
			scrollHelper.view.setBackgroundDrawable(scrollHelper.background);
		}
		ScrollView scrollView = scrollHelper.view;
		int childNum = nodeInfo.getChildren().size();

		for (int c = 0; c < childNum; c++) {

			String content = null;
			String key = (String) nodeInfo.getChildOrder().get(c);
			DialogNode node = (DialogNode) nodeInfo.getChildren().get(key);

			content = node.getContent();
			View v = createView(node);
			if (content.equals("backbutton") && backListener != null) {
				if (clickable == true) {
					v.setOnClickListener(backListener);
				} else {
					v.setClickable(false);
				}
			} else if (content.equals("confirmButton")
					&& confirmListener != null) {
				if (clickable == true) {
					v.setOnClickListener(confirmListener);
				} else {
					v.setClickable(false);
				}
			}
			if (v != null)
				scrollView.addView(v);
		}

		return scrollView;
	}


	// ---------------------ImageView
	public View createImageView(DialogNode nodeInfo) {
		// A new ImageView always replaces any view the helper held. Bitmap and background are each
		// loaded only when the node names them.
		ImageWidget imageHelper = new ImageWidget(nodeInfo,mContext);

		imageHelper.view = new ImageView(imageHelper.context);

		imageHelper.view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				imageHelper.node.getWidth(), imageHelper.node.getHeight());

		layoutParams.gravity = ImageWidget.toGravity(imageHelper.node
				.getGravityRules());

		layoutParams.setMargins(imageHelper.node.getMarginLeft(),
				imageHelper.node.getMarginTop(), imageHelper.node.getMarginRight(),
				imageHelper.node.getMarginBottom());

		if (imageHelper.node.getBitmap() != null) {
			imageHelper.view.setImageBitmap(BitmapUtil.loadBitmap(imageHelper.context,
					imageHelper.node.getBitmap()));
		}

		imageHelper.view.setLayoutParams(layoutParams);

		if(imageHelper.node.getBackground() != null){
			BitmapDrawable d = new BitmapDrawable(BitmapUtil.loadBitmap(imageHelper.context, 
					imageHelper.node.getBackground()));
			imageHelper.view.setBackgroundDrawable(d);
		}
		// Only nodes marked clickable get the widget's touch listener and become clickable.
		if (imageHelper.node.isClickable()) {
			imageHelper.view.setOnTouchListener(imageHelper.touchListener);
			imageHelper.view.setClickable(true);
		}
		return imageHelper.view;
	}
	
	@Override
	public void show() {
		this.setContentView(buildContentView());
		this.getWindow().setLayout(dialogWidth, dialogHeight);
		this.setCancelable(false);
		super.show();
	}

}
