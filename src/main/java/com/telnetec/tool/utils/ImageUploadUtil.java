/*
 * Connects a web page's file chooser to SelectCompressImgUtil: album forwards the count limit and
 * a type argument, and turns every result into a non-null list for the callback.
 */
package com.telnetec.tool.utils;

import android.app.Activity;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnetec.tool.upload.oss.utils.SelectCompressImgUtil;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * 网页 input file 选择图片或视频（图片经过压缩），由 SelectCompressImgUtil 完成选择
 */
public final class ImageUploadUtil {

    private ImageUploadUtil() {
    }

    /**
     * 取消选择时回调空列表，网页的选择框因此可以再次打开
     *
     * @param mode   网页要求的类型（WebViewConifg.CHOOSE_TYPE_*，与 SelectMimeType 取值相同）：只要图片时只能选图片，其余图片和视频都可选
     * @param maxNum 最多可选数量
     */
    public static void album(Activity activity, int mode, int maxNum, OnCallBack callBack) {
        // The Kotlin callback's resultCode is ignored; a null result becomes an empty list.
        SelectCompressImgUtil.INSTANCE.album(activity, maxNum, (result, resultCode) -> {
            callBack.returnPicList(result == null ? new ArrayList<>() : result);
            // The callback is a Kotlin function type, so it must return Unit.
            return Unit.INSTANCE;
        }, mode == SelectMimeType.TYPE_IMAGE ? 0 : null, null);
    }

    public interface OnCallBack {
        void returnPicList(ArrayList<LocalMedia> selectList);
    }
}
