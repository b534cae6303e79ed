/*
 * Loads an image url into an ImageView through Glide with rounded corners, skipping the load when
 * the view's Activity is already destroyed.
 */
package com.telnetec.mvvmsmart.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public final class GlideLoadUtils {

    private GlideLoadUtils() {
    }

    /**
     * 加载圆角图片. A null or empty url, or a failed load, shows the placeholder.
     */
    public static void loadRoundCornerImg(ImageView imageView, String url, int placeholderResId, int radiusPx) {
        Context context = imageView.getContext();
        // Glide refuses to start a load for a destroyed Activity, so the method returns before
        // calling it.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radiusPx))
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .fallback(placeholderResId);
        // An empty url is turned into null, so Glide shows the fallback drawable instead of
        // attempting an empty path.
        Glide.with(imageView).load(StringUtils.isEmpty(url) ? null : url).apply(options).into(imageView);
    }
}
