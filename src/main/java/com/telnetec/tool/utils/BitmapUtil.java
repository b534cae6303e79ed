/*
 * Static bitmap helpers: decoding Base64 text, a blocking download from a URL, and preparing share
 * thumbnails by drawing onto a white canvas, scaling, and lowering JPEG quality until a kilobyte
 * limit is met. Every size check and thumbnail goes through compress, which writes JPEG at a given
 * quality into memory.
 */
package com.telnetec.tool.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具：Base64 验证码图片、网络图片下载和微信分享缩略图
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Base64 字符串（可带 "data:image/...;base64," 前缀）转图片，无法解码时返回 null
     */
    public static Bitmap convertStringToIcon(String base64) {
        if (base64 == null) {
            return null;
        }
        int comma = base64.indexOf("base64,");
        // The marker is 7 characters long, so for "data:image/png;base64,xyz" only "xyz" is
        // decoded; text without the marker is decoded whole.
        String data = comma >= 0 ? base64.substring(comma + 7) : base64;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Valid Base64 that is not an image still gives null, from BitmapFactory rather than
            // from the catch.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 同步下载图片，须在子线程调用；失败返回 null
     */
    public static Bitmap getBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second connect and read limits; any failure, including an HTTP error status,
            // ends in null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 画到 width x height 的白底画布上（微信缩略图不支持透明）
     */
    public static Bitmap drawWXMiniBitmap(Bitmap bitmap, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // Drawn at the top left without scaling: a smaller source leaves white margins to the
        // right and below, a larger one is cut off.
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    /**
     * JPEG 压缩后是否超过 maxKb
     */
    public static boolean isOverSize(Bitmap bitmap, int maxKb) {
        // maxKb counts units of 1024 bytes, so maxKb 32 means more than 32768 bytes at quality
        // 100.
        return compress(bitmap, 100).length > maxKb * 1024;
    }

    /**
     * 缩放到 newWidth x newHeight
     */
    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        Matrix matrix = new Matrix();
        // Separate x and y factors, so the aspect ratio is not kept; a 400x200 source going to
        // 100x100 scales by 0.25 and 0.5.
        matrix.postScale((float) (newWidth / bitmap.getWidth()), (float) (newHeight / bitmap.getHeight()));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 逐步降低 JPEG 质量，直到不超过 maxKb（最低质量 10）
     */
    public static byte[] createBitmapThumbnail(Bitmap bitmap, int maxKb) {
        int quality = 100;
        byte[] bytes = compress(bitmap, quality);
        // Tries quality 100, 90 and so on down to 10, at most ten encodings; if even 10 is too
        // large, those last bytes are returned anyway.
        while (bytes.length > maxKb * 1024 && quality > 10) {
            quality -= 10;
            bytes = compress(bitmap, quality);
        }
        return bytes;
    }

    private static byte[] compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
