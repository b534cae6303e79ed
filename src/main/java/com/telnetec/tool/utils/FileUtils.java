/*
 * Helpers for sharing and exporting files. getFileUri builds FileProvider URIs, and getContentUri,
 * getPath and getName resolve MediaStore or content rows through one-column queries.
 * copyFileToExternal and saveVideoToGallery write copies into shared storage through insertCopy on
 * Android 10 and later; before that, saveVideoToGallery copies the file directly into DCIM. Query
 * and copy failures are printed and reported as null rather than thrown.
 */
package com.telnetec.tool.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件分享与保存：FileProvider 地址、媒体库地址、复制到公共目录、视频存相册
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * FileProvider 的 authority，清单里声明的 provider 必须与之一致
     */
    private static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static Uri getFileUri(Context context, File file) {
        // The file must lie under a path declared in the provider's paths configuration, otherwise
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }

    /**
     * 媒体库里该文件的地址，没有收录时返回 null
     */
    public static Uri getContentUri(Context context, File file) {
        Uri files = MediaStore.Files.getContentUri("external");
        // Matches the row whose DATA column equals the absolute path and keeps only its _ID, which
        // is appended to the files collection URI; the first matching row is used.
        try (Cursor cursor = context.getContentResolver().query(files, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(files, String.valueOf(cursor.getLong(0)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按扩展名取 MIME 类型，未知时为任意类型
     */
    public static String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase());
        return type == null ? "*/*" : type;
    }

    public static String getMimeType(Context context, Uri uri) {
        // Returns whatever type the resolver reports, which may itself be null; a null uri gives
        // null without a query.
        return uri == null ? null : context.getContentResolver().getType(uri);
    }

    /**
     * Android 10 起：把文件复制到公共下载目录的 dirName 文件夹，返回其地址；失败返回 null
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    public static Uri copyFileToExternal(Context context, String dirName, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(file.getName()));
        // RELATIVE_PATH places the copy in the Download/dirName folder, and DISPLAY_NAME gives it
        // the file's own name.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + dirName);
        return insertCopy(context, MediaStore.Downloads.EXTERNAL_CONTENT_URI, values, file);
    }

    /**
     * file 或 content 地址对应的文件路径，查不到时返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // File URIs carry the path themselves, so no query is made.
            return uri.getPath();
        }
        // Any other scheme is looked up through the DATA column.
        return queryString(context, uri, MediaStore.MediaColumns.DATA);
    }

    public static String getName(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // For file URIs the name is the last path segment.
            return new File(uri.getPath()).getName();
        }
        return queryString(context, uri, OpenableColumns.DISPLAY_NAME);
    }

    /**
     * 播放器缓存的根目录（以分隔符结尾）
     */
    public static String getDir(Activity activity) {
        File dir = activity.getExternalFilesDir(null);
        if (dir == null) {
            // getExternalFilesDir returns null when shared storage is unavailable, so the internal
            // files directory is used instead.
            dir = activity.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 把下载好的视频存进相册：Android 10 起写入媒体库，之前复制到公共 DCIM 目录并通知扫描
     */
    public static void saveVideoToGallery(Context context, String path) {
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(file.getName()));
            // On Android 10 and later the video goes into the DCIM collection through insertCopy;
            // the source file is left in place.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            insertCopy(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, file);
        } else {
            File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            dcim.mkdirs();
            File target = new File(dcim, file.getName());
            // FileOutputStream replaces any file of the same name already in DCIM.
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
                // The media scan is requested only after the copy finished without an exception.
                CommonUtil.notifyDCIMRefresh(context, target);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static Uri insertCopy(Context context, Uri collection, ContentValues values, File file) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        try {
            // insert creates the MediaStore row first; the bytes are written into it afterwards.
            uri = resolver.insert(collection, values);
            if (uri == null) {
                return null;
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                copy(in, out);
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            // Deleting the row on failure keeps a half-written or empty entry out of the
            // collection.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8192-byte chunks until read reports end of stream (-1); the callers close the
        // streams.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    private static String queryString(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
