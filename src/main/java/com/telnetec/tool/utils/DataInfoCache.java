/*
 * Persists a list per key as one Java-serialized file under the app's internal files directory,
 * and reads it back. saveListCache writes an ArrayList copy and loadListCache casts what it reads
 * back to ArrayList, so both calls must use the same key. getFile builds the path for both and
 * creates the folder when needed. I/O and class errors are printed and swallowed on both sides.
 */
package com.telnetec.tool.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 把列表序列化到应用私有目录（元素须实现 Serializable），按 key 存取
 */
public final class DataInfoCache {

    private static final String DIR = "data_info_cache";

    private DataInfoCache() {
    }

    public static void saveListCache(Context context, List<?> list, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(context, key)))) {
            // Copying into an ArrayList makes the stored object an ArrayList whatever List was
            // passed, and that is the type loadListCache casts to.
            out.writeObject(new ArrayList<>(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有保存过或读取失败时返回空列表
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> loadListCache(Context context, String key) {
        File file = getFile(context, key);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                // The cast is unchecked: element types are not checked here, so a wrong T fails
                // only where an element is used.
                return (ArrayList<T>) in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    private static File getFile(Context context, String key) {
        File dir = new File(context.getFilesDir(), DIR);
        // key is used directly as the file name.
        dir.mkdirs();
        return new File(dir, key);
    }
}
