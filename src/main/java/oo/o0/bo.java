package oo.o0;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.m3.sdk.GameApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's bitmap cache, in memory and in GameApplication.BITMAPCACHE.
 */
public class bo {

	private static final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public static void a(String name, Bitmap bitmap) {
		bitmaps.put(name, bitmap);
	}

	/**
	 * Gives the bitmap whose cache name is "img-" + tag.hashCode(), from memory, else from its
	 * file, else null.
	 */
	public static Bitmap a_4(String tag) {
		String name = "img-" + tag.hashCode();
		Bitmap bitmap = bitmaps.get(name);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeFile(GameApplication.BITMAPCACHE + File.separator + name);
			if (bitmap != null) {
				a(name, bitmap);
			}
		}
		return bitmap;
	}
}
