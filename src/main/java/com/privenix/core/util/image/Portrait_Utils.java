/*
 * Crops a bitmap to a centered circle for avatars by first drawing a filled circle, then drawing
 * the image over it with SRC_IN, so only pixels inside the circle are kept.
 */
package com.privenix.core.util.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * 头像工具。
 */
public class Portrait_Utils {

    /**
     * 把图片裁成圆形：取中间的正方形，圆外透明。
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = Math.min(width, height);
        // Example: a 300x200 image gives size 200, left 50 and top 0, which takes the middle
        // 200x200 square.
        int left = (width - size) / 2;
        int top = (height - size) / 2;

        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps image pixels only where the circle is opaque, so the anti-aliased edge
        // fades into transparency.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }
}
