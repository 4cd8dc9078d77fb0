package com.edu.owlclass.mobile.business.home.mystudy;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

/**
 * @desction: 圆角的bitmap
 */

public class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    private static final String ID = "com.edu.owlclass.mobile.business.home.mystudy.RoundedCornersTransformation";

    /**
     * The corner radius in px for this instance.
     */
    private float radius = 0f;

    /**
     * Instantiates a new Rounded corners transformation.
     */
    public RoundedCornersTransformation() {
        // The default radius is 4 dp.
        this(4);
    }

    /**
     * Instantiates a new Rounded corners transformation.
     *
     * @param dp the dp
     */
    public RoundedCornersTransformation(int dp) {
        super();
        // Converts dp to px with the system display density; 4 dp at density 2.0 gives 8 px.
        radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Adds the class id and the radius to the cache key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(com.bumptech.glide.load.Key.CHARSET));
        messageDigest.update(java.nio.ByteBuffer.allocate(4).putFloat(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }

    /**
     * Bitmap transform bitmap.
     *
     * @param pool        the pool
     * @param toTransform the to transform
     * @param outWidth    the out width
     * @param outHeight   the out height
     * @return the bitmap
     */
    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Ignores outWidth and outHeight; the output keeps the source bitmap's size.
        return roundBitmap(pool, toTransform);
    }

    /**
     * 获取圆角位图的方法
     *
     * @param pool   the pool
     * @param bitmap the bitmap
     * @return the bitmap
     */
    private Bitmap roundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Reuses a pooled bitmap when one is available and creates a new one only if the pool
        // returns null.
        Bitmap rounded = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (rounded == null) {
            rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(rounded);
        Paint paint = new Paint();
        //覆盖不重复
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // 开启抗锯齿
        paint.setAntiAlias(true);
        // The shader paints the source only inside the rounded rect, so the corners stay
        // transparent.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius
                , paint);

        return rounded;
    }
}
