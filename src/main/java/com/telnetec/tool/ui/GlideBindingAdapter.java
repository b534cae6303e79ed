/*
 * Data-binding adapter that loads an image URL into an image view with Glide and clips it to
 * rounded corners.
 */
package com.telnetec.tool.ui;

import android.annotation.SuppressLint;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telnetec.tool.utils.ScreenUtil;

public class GlideBindingAdapter {

    /**
     * requireAll defaults to true, so this adapter runs only when a layout sets both attributes on
     * the view.
     */
    @SuppressLint("CheckResult")
    @BindingAdapter(value = {"formatMusicCover", "formatMusicCoverRadius"})
    public static void formatMusicCover(AppCompatImageView iv, String url, int radius) {
        // The radius arrives in dp and is converted to pixels here. A radius of 0 gives square
        // corners.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dpToPx(radius)));
        Glide.with(iv).
                load(url)
                .apply(requestOptions)
                .into(iv);
    }
}
