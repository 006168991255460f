/*
 * Base for UI widgets built from a DialogNode: the constructor copies the node's three background
 * paths, padding, minimum size, margins, text, text color and size into public fields. Paths
 * ending in .9.png become NinePatchDrawables from the bitmap BitmapUtil.loadBitmap returns; other
 * non-blank paths go through the subclass's loadBitmap and become BitmapDrawables. Subclasses only
 * create their Android view and choose how bitmaps are loaded, and the touch listeners later read
 * background and pressedDrawable to swap backgrounds.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import mm.sms.purchasesdk.ui.BitmapUtil;
import mm.sms.purchasesdk.ui.DialogNode;

public abstract class BaseWidget {
	/**与本Widget相关联的Node**/
	public DialogNode node;
	public Context context;
	/**背景图片的Drawable**/
	public Drawable  background,pressedDrawable,focusedDrawable;
	public int paddingBottom,paddingLeft,paddingRight,paddingTop;
	public int minWidth,minHeight;
	public int textColor=Color.BLACK;
	/**与本Widget相关联的文本*/
	public String text;
	/**与本Widget相关联的文本的字体大小*/
	public int textSize;
	/**距离ParentLayout的左/上/右/下的距离**/
	public int marginLeft,marginTop,marginRight,marginBottom;
	public BaseWidget(DialogNode node, Context context) {
		this.node=node;
		this.context=context;
		String nodeNormalBg=node.getBackground();
		String nodePressedBg=node.getPressedBackground();
		String nodeFocusedBg=node.getFocusedBackground();
		// Null, empty or whitespace-only paths leave the drawable null, which ImageTouchListener
		// checks for; for example, "  " trims to length 0 and is skipped.
		if(nodeNormalBg!=null&&nodeNormalBg.trim().length()>0){
			// Paths ending in .9.png skip loadBitmap, so nine-patch images are never scaled by the
			// subclass.
			if(nodeNormalBg.endsWith(".9.png"))
				background=loadNinePatch(context,nodeNormalBg);			
			else background=new BitmapDrawable(loadBitmap(context,nodeNormalBg));
		}

		if(nodePressedBg!=null&&nodePressedBg.trim().length()>0){
			if(nodePressedBg.endsWith(".9.png"))
				pressedDrawable=loadNinePatch(context, nodePressedBg);
			else pressedDrawable=new BitmapDrawable(loadBitmap(context,nodePressedBg));
		}

		if(nodeFocusedBg!=null&&nodeFocusedBg.trim().length()>0){
			if(nodeFocusedBg.endsWith(".9.png"))
				focusedDrawable=loadNinePatch(context, nodeFocusedBg);
			else focusedDrawable=new BitmapDrawable(loadBitmap(context,nodeFocusedBg));
		}
		
		// These values are copied once here, so later changes to the node are not reflected in the
		// widget.
		paddingBottom=node.getBottomPadding();
		paddingLeft=node.getPaddingLeft();
		paddingRight=node.getPaddingRight();
		paddingTop=node.getTopPadding();
		minWidth=node.getWidth();
		minHeight=node.getHeight();
		marginLeft=node.getMarginLeft();
		marginTop=node.getMarginTop();
		marginRight=node.getMarginRight();
		marginBottom=node.getMarginBottom();
		text=node.getText();
		textColor=node.getTextColor();
		textSize=node.getTextSize();
	}

	/**
	 * ORs all entries together: {0x1, 0x4, 0x4} gives 0x5, and duplicates are harmless. An empty
	 * array throws ArrayIndexOutOfBoundsException on flags[0], and null throws
	 * NullPointerException.
	 */
	public static int toGravity(int[] flags){
		int result=flags[0];
		for(int i=1;i<flags.length;i++){
			result|=flags[i];
		}
		return result;
	}
	/**
	 * Any side of 1 pixel or less keeps factor 1. With factors 1.5 and 1.5, a 40x20 bitmap becomes
	 * 60x30, a 40x1 strip becomes 60x1 and a 1x40 strip becomes 1x60. When both sides are 1 or
	 * less, the height check wins and only the width factor applies. A null srcBitmap throws
	 * NullPointerException.
	 */
	public static Bitmap scaleBitmap(float widthScale,float heightScale,Bitmap srcBitmap){
		Matrix matrix = new Matrix();
		int heigh = srcBitmap.getHeight();
		int width = srcBitmap.getWidth();
		if(heigh>1&&width>1){
			matrix.postScale(widthScale, heightScale);
			return Bitmap.createBitmap(srcBitmap, 0, 0, width, heigh, matrix, true);
		}else{
			if(heigh<=1){
				matrix.postScale(widthScale, 1);
				return Bitmap.createBitmap(srcBitmap, 0, 0, width, heigh, matrix, true);
			}else if(width<=1){
				matrix.postScale(1, heightScale);
				return Bitmap.createBitmap(srcBitmap, 0, 0, width, heigh, matrix, true); 
			}
		}
		return srcBitmap;
	}

	/**
	 * Called from this constructor before the subclass constructor body runs, so overrides must
	 * not read subclass instance fields; the shown overrides use only static members.
	 */
	public abstract Bitmap loadBitmap(Context ctx, String fileName);

	/**
	 * Returns null when BitmapUtil.loadBitmap yields no bitmap, leaving that background unset;
	 * otherwise it builds the drawable from the bitmap's own nine-patch chunk with empty padding.
	 */
	private static  Drawable loadNinePatch(Context ctx, String fileName) {
		Drawable dw = null;
		Bitmap bitmap = BitmapUtil.loadBitmap(ctx, fileName);
		if (null != bitmap) {
			byte chunk[] = bitmap.getNinePatchChunk();
			dw = new NinePatchDrawable(bitmap, chunk, new Rect(), null);
		}
		return dw;
	}
}
