/*
 * Implements UnicornImageLoader with a constructor that ignores its context and declares no
 * methods.
 */
package com.telnetec.tool.utils;

import android.content.Context;

import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 七鱼客服聊天界面的图片加载器。替身 SDK 的客服页不显示图片，不向它要图，所以这里没有加载方法
 */
public class GlideImageLoader implements UnicornImageLoader {

    public GlideImageLoader(Context context) {
    }
}
