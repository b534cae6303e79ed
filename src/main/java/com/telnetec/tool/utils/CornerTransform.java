/*
 * Glide bitmap transformation that center-crops to the requested size and draws the result through
 * a bitmap shader as a rounded rectangle, then repaints the chosen corners as squares. Its
 * identity for equality, hashing and the disk cache key is one string built from the radius and
 * the four corner flags, so instances with the same settings share cached results.
 */
package com.telnetec.tool.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：先居中裁剪到目标尺寸，再把四个角画成圆角，setExceptCorner 中为 true 的角保持直角
 */
public class CornerTransform extends BitmapTransformation {

    private static final String ID = "com.telnetec.tool.utils.CornerTransform";
    private final float radius;
    /**
     * Default false, so without setExceptCorner all four corners are rounded; the flags are part
     * of key, so changing them after use changes the cache identity.
     */
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    /**
     * @param radius 圆角半径（像素）
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * 为 true 的角不做圆角
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The pool bitmap must keep alpha so pixels left outside the rounded rectangle display as
        // transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 不需要圆角的角用直角方块盖住
        if (exceptLeftTop) {
            // The shader paint fills each square with the source pixels beneath it, restoring that
            // corner of the image.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            // For a 200x100 result with radius 16 this square spans 184,84 to 200,100, exactly the
            // area the rounded corner cut away.
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    private String key() {
        // The float and booleans are appended as text, so radius 16 with only the first flag set
        // gives the ID followed by 16.0truefalsefalsefalse.
        return ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }
}
