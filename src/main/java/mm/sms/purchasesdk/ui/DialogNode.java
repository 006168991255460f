/*
 * Holds one node of a dialog layout tree. load() turns a map of string attributes into layout
 * values: sizes scaled by BitmapUtil.density, gravity tokens mapped to Gravity or RelativeLayout
 * constants, colors parsed from hex, and flags taken from "true". children maps child names to
 * nodes, and childOrder lists those names in display order. BaseDialog reads everything back
 * through the getters. Attribute keys must match exactly as load spells them, including "stytle",
 * "margingLeft" and "pressedBG".
 */
package mm.sms.purchasesdk.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 对话框结点类
 */
public class DialogNode {
	private int x;

	private int y;

	private int width;

	private int height;

	private String background;

	private String pressedBackground;

	private String focusedBackground;

	private String text;

	private String bitmap;

	private String content;

	private String style;

	private int textColor;

	private int textSize;

	private int padding;

	private int paddingLeft;

	private int paddingRight;

	private int paddingTop;

	private int paddingBottom;

	private int margin;

	private int marginLeft;

	private int marginRight;

	private int marginTop;

	private int marginBottom;

	private int orientation;

	/**
	 * Holds one entry per "|"-separated gravity token; a token that is not recognised becomes -1.
	 */
	private int[] gravityRules;
	/**
	 * Tokens after the 64th are not parsed, and their array slots stay 0.
	 */
	private final int maxGravityRules = 64;

	private Boolean singleLine = false;

	private Boolean clickable = false;

	private int weight;

	/**
	 * The value 1 marks the node as opaque; BaseDialog changes window alpha only when this differs
	 * from 1.
	 */
	private float alpha = 1;

	/**
	 * Keyed by child name; the constructor creates it empty, so a leaf node reports 0 children.
	 */
	private HashMap children = null;

	/**
	 * Child names in display order; the view builders index into it from 0 up to the size of
	 * children.
	 */
	private ArrayList childOrder = null;

	public float getAlpha() {
		return alpha;
	}

	/**
	 * Null or blank gives 1; any other text goes to Float.parseFloat, which throws
	 * NumberFormatException if the text is not a number.
	 */
	public float parseAlpha(String alphaStr) {
		if (alphaStr != null && alphaStr.trim().length() > 0) {
			return Float.parseFloat(alphaStr);
		}

		return 1;
	}

	/**
	 * Only null gives 0; an empty string reaches Integer.parseInt and throws
	 * NumberFormatException.
	 */
	public int parseInt(String valueStr) {
		if (valueStr != null) {
			return Integer.parseInt(valueStr);
		}

		return 0;
	}

	public Boolean isClickable() {
		return clickable;
	}

	/**
	 * Only the exact lowercase "true" gives true.
	 */
	public Boolean parseBoolean(String booleanStr) {
		if (booleanStr != null && booleanStr.equals("true")) {
			return true;
		}

		return false;
	}

	public String getStyle() {
		return style;
	}

	public ArrayList getChildOrder() {
		return childOrder;
	}

	public void setChildOrder(ArrayList childOrder) {
		this.childOrder = childOrder;
	}

	public int[] getGravityRules() {
		return gravityRules;
	}

	/**
	 * Plain names map to android.view.Gravity values for LinearLayout-style use. The "r_" and
	 * "align_"/"center_in_parent" names map to RelativeLayout verbs, which createRelativeLayout
	 * passes to addRule. Anything else gives -1.
	 */
	private int parseGravity(String gravityStr) {
		// Layout_Params
		if (gravityStr.equals("center"))
			return Gravity.CENTER;

		if (gravityStr.equals("top"))
			return Gravity.TOP;

		if (gravityStr.equals("bottom"))
			return Gravity.BOTTOM;

		if (gravityStr.equals("left"))
			return Gravity.LEFT;

		if (gravityStr.equals("right"))
			return Gravity.RIGHT;

		if (gravityStr.equals("center_horizontal"))
			return Gravity.CENTER_HORIZONTAL;

		if (gravityStr.equals("center_vertical"))
			return Gravity.CENTER_VERTICAL;

		if (gravityStr.equals("r_center_vertical"))
			return RelativeLayout.CENTER_VERTICAL;

		if (gravityStr.equals("center_in_parent"))
			return RelativeLayout.CENTER_IN_PARENT;

		if (gravityStr.equals("align_parent_left"))
			return RelativeLayout.ALIGN_PARENT_LEFT;

		if (gravityStr.equals("align_parent_right"))
			return RelativeLayout.ALIGN_PARENT_RIGHT;

		if (gravityStr.equals("align_parent_bottom"))
			return RelativeLayout.ALIGN_PARENT_BOTTOM;

		if (gravityStr.equals("r_center_horizontal"))
			return RelativeLayout.CENTER_HORIZONTAL;

		return -1;
	}

	/**
	 * Also stores the result in the gravityRules field. Null gives a single CENTER rule, and
	 * "center_in_parent|align_parent_bottom" gives two rules in that order.
	 */
	public int[] parseGravityRules(String gravityStr) {
		int[] gravityRules = null;
		if (gravityStr == null) {
			this.gravityRules = new int[1];
			this.gravityRules[0] = Gravity.CENTER;
			gravityRules = this.gravityRules;
		} else if (gravityStr.contains("|")) {
			String[] splitString = gravityStr.split("\\|");
			this.gravityRules = new int[splitString.length];
			for (int i = 0; i < this.gravityRules.length; i++) {
				if (i < maxGravityRules) {
					this.gravityRules[i] = parseGravity(splitString[i]);
				}
			}
			gravityRules = this.gravityRules;
		} else {
			this.gravityRules = new int[1];
			this.gravityRules[0] = parseGravity(gravityStr);
			gravityRules = this.gravityRules;
		}

		return gravityRules;
	}

	/**
	 * Null returns 0 without touching the field; otherwise the result is also stored in width. For
	 * example, "100" at density 1.5 gives 150, while "fill_parent" and "wrap_content" become the
	 * LayoutParams constants.
	 */
	public int parseWidth(String widthStr) {
		if (widthStr == null) {
			return 0;
		}

		if (widthStr.trim().equals("fill_parent")) {
			width = LayoutParams.FILL_PARENT;
		} else if (widthStr.trim().equals("wrap_content")) {
			width = LayoutParams.WRAP_CONTENT;
		} else {
			width = parseDimension(widthStr.trim());
		}

		return width;
	}

	public int parseHeight(String heightStr) {
		if (heightStr == null) {
			return 0;
		}

		if (heightStr.trim().equals("fill_parent")) {
			height = LayoutParams.FILL_PARENT;
		} else if (heightStr.trim().equals("wrap_content")) {
			height = LayoutParams.WRAP_CONTENT;
		} else {
			height = parseDimension(heightStr.trim());
		}

		return height;
	}

	public Boolean isSingleLine() {
		return singleLine;
	}

	/**
	 * Leading spaces only pass the blank check, so " true" gives false.
	 */
	public Boolean parseSingleLine(String singleLine) {
		if (singleLine != null && singleLine.trim().length() > 0) {
			if (singleLine.equals("true")) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public HashMap getChildren() {
		return children;
	}

	public void setChildren(HashMap children) {
		this.children = children;
	}

	public DialogNode() {
		children = new HashMap();
		childOrder = new ArrayList();
	}

	public int getWeight() {
		return weight;
	}

	/**
	 * 加载对话框配置文件的结点
	 */
	public void load(HashMap prop) {

		// Every attribute is read from the map by a fixed string key, and a missing key reaches
		// each parser as null.
		this.background = (String) prop.get("background");
		this.pressedBackground = (String) prop.get("pressedBG");
		this.focusedBackground = (String) prop.get("focusedBG");
		this.bitmap = (String) prop.get("bitmap");
		this.content = (String) prop.get("content");
		this.height = parseHeight((String) prop.get("height"));
		this.clickable = parseBoolean((String) prop.get("clickable"));
		this.width = parseWidth((String) prop.get("width"));
		this.margin = parseDimension((String) prop.get("margin"));
		this.marginBottom = parseDimension((String) prop.get("margingBottom"));
		this.marginLeft = parseDimension((String) prop.get("margingLeft"));
		this.marginRight = parseDimension((String) prop.get("margingRight"));
		this.marginTop = parseDimension((String) prop.get("margingTop"));
		this.orientation = parseOrientation((String) prop.get("orientation"));
		this.padding = parseDimension((String) prop.get("padding"));
		this.paddingBottom = parseDimension((String) prop.get("paddingBottom"));
		this.paddingLeft = parseDimension((String) prop.get("paddingLeft"));
		this.paddingRight = parseDimension((String) prop.get("paddingRight"));
		this.paddingTop = parseDimension((String) prop.get("paddingTop"));
		this.style = (String) prop.get("stytle");
		this.text = (String) prop.get("text");
		this.gravityRules = parseGravityRules((String) prop.get("gravity"));
		this.textSize = parseTextSize((String) prop.get("textsize"));
		this.textColor = parseColor((String) prop.get("textcolor"));
		this.x = parseDimension((String) prop.get("x"));
		this.y = parseDimension((String) prop.get("y"));
		this.weight = parseInt((String) prop.get("weight"));
		this.singleLine = parseSingleLine((String) prop.get("singleline"));
		this.alpha = parseAlpha((String) prop.get("alpha"));

	}

	/**
	 * Whatever follows the first '#' (or the whole string when there is no '#') is read as hex and
	 * cut to an int. "#FFFF0000" gives opaque red, but a six-digit value such as "#FF0000" has
	 * alpha 0 and is fully transparent. Null or blank gives black.
	 */
	public int parseColor(String colorStr) {
		int textColor = Color.BLACK;

		if (colorStr != null && colorStr.trim().length() > 0) {

			int index = colorStr.indexOf("#");
			long color = Long.parseLong(colorStr.substring(index + 1), 16);
			textColor = (int) color;
		}

		return textColor;
	}

	public int parseTextSize(String textSize) {
		if (textSize != null) {
			return Integer.parseInt(textSize);
		} else {
			return 0;
		}
	}

	/**
	 * The value is multiplied by density and truncated toward zero, so "10" gives 15 at density
	 * 1.5 and 13 at density 1.33. Null gives 0.
	 */
	private int parseDimension(String value) {

		int result = 0;
		if (value != null) {
			result = (int) (Integer.parseInt(value) * BitmapUtil.density);
		}

		return result;
	}

	/**
	 * Anything other than "vertical", null included, gives HORIZONTAL; the result is also stored
	 * in the field.
	 */
	public int parseOrientation(String orientation) {
		if (orientation != null) {
			if (orientation.equals("vertical")) {
				this.orientation = LinearLayout.VERTICAL;
			} else {
				this.orientation = LinearLayout.HORIZONTAL;
			}
		} else {
			this.orientation = LinearLayout.HORIZONTAL;
		}

		return this.orientation;
	}

	// getter
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getBackground() {
		return background;
	}

	public String getPressedBackground() {
		return pressedBackground;
	}

	public String getFocusedBackground() {
		return focusedBackground;
	}

	public String getText() {
		return text;
	}

	/**
	 * A blank name is reported as null, so createImageView skips loading a bitmap.
	 */
	public String getBitmap() {
		if (bitmap != null && bitmap.trim().length() > 0) {
			return bitmap;
		} else {
			return null;
		}
	}

	public String getContent() {
		return content;
	}

	public int getTextColor() {
		return textColor;
	}

	public int getTextSize() {
		return textSize;
	}

	public int getMarginLeft() {
		return marginLeft;
	}

	public int getMarginTop() {
		return marginTop;
	}

	public int getMarginRight() {
		return marginRight;
	}

	public int getMarginBottom() {
		return marginBottom;
	}

	public int getTopPadding() {
		return paddingTop;
	}

	public int getBottomPadding() {
		return paddingBottom;
	}

	public int getPaddingLeft() {
		return paddingLeft;
	}

	public int getPaddingRight() {
		return paddingRight;
	}

	public int getOrientation() {
		return orientation;
	}

}
