package mm.sms.purchasesdk.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Screen density for dialog dimensions, and images read from the class-loader root.
 */
public class BitmapUtil {
	public static float density = Resources.getSystem().getDisplayMetrics().density;

	/**
	 * Returns null when no image of that name is there.
	 */
	public static Bitmap loadBitmap(Context context, String fileName) {
		InputStream is = BitmapUtil.class.getClassLoader().getResourceAsStream(fileName);
		if (is == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}
}
