/*
 * Resolves a folder for saved media under the shared Pictures directory; it creates Pictures
 * itself and only returns the subfolder's File.
 */
package com.telnetec.tool.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 下载保存到相册的目录
 */
public final class MediaSaver {

    private MediaSaver() {
    }

    /**
     * 公共图片目录下的 subDir（如 "media"、"meitu"）；上级目录会先建好，subDir 本身由调用方创建
     */
    public static File getDestinationDirectory(Context context, String subDir) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The mkdirs result is ignored; a failure shows up when the caller writes.
        pictures.mkdirs();
        return new File(pictures, subDir);
    }
}
