package com.telnetec.mvvmsmart.http.download;

import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Download callback. The body is written whole to destFileDir/destFileName before onSuccess.
 * Order: onStart, progress..., onSuccess, onCompleted; or onStart, ..., onError.
 * Members stay private or uniquely named: callers' anonymous subclasses use their own activity's
 * names unqualified.
 */
public abstract class ProgressCallBack<T> {
    private final String mDestFileDir;
    private final String mDestFileName;

    /**
     * The owner may be null. Callbacks are not tied to it: callers still finish their work (toasts,
     * reports) after the page is left.
     */
    public ProgressCallBack(LifecycleOwner owner, String destFileDir, String destFileName) {
        this.mDestFileDir = destFileDir;
        this.mDestFileName = destFileName;
    }

    public abstract void onSuccess(T t);

    public abstract void progress(long progress, long total);

    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onError(Throwable e);

    /**
     * 写入文件, reporting progress whenever the percentage changes. A partly written file is
     * deleted when the body fails.
     */
    public void saveFile(ResponseBody body) throws IOException {
        File dir = new File(mDestFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, mDestFileName);
        long total = body.contentLength();
        long sum = 0;
        long lastPercent = -1;
        byte[] buf = new byte[8192];
        try (InputStream is = body.byteStream(); OutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                if (total > 0 && sum * 100 / total != lastPercent) {
                    lastPercent = sum * 100 / total;
                    progress(sum, total);
                }
            }
            fos.flush();
        } catch (IOException e) {
            file.delete();
            throw e;
        }
    }
}
