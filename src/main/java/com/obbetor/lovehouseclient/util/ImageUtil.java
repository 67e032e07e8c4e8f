/*
 * Clips a bitmap into a rounded shape. It draws an opaque rounded rectangle on a new transparent
 * ARGB bitmap, then draws the source with SRC_IN so only pixels inside the shape remain.
 */
package com.obbetor.lovehouseclient.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * @Description 图片处理：圆角头像
 */
public class ImageUtil {

	/**
	 * 把图片裁成圆角（圆角半径为短边的一半），图片为空时返回null
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, width, height);
		// Half the short side turns a square image into a circle and a 200x100 image into a pill
		// with 50 px round ends.
		float radius = Math.min(width, height) / 2f;
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
