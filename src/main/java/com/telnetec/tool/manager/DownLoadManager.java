/*
 * Downloads one file through the shared DownLoadUtil into a given directory and reports the stages
 * on the UI thread. Start shows a loading indicator on the BaseActivity, success asks for a media
 * refresh of the saved file, completion notifies the caller's listener, and errors hide the
 * indicator. cancelTask stops the download through the same singleton.
 */
package com.telnetec.tool.manager;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.telnetec.mvvmsmart.http.DownLoadUtil;
import com.telnetec.mvvmsmart.http.download.ProgressCallBack;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.utils.CommonUtil;
import com.telnetec.tool.utils.ToastUtils;

import java.io.File;

import okhttp3.ResponseBody;

public class DownLoadManager {

    /**
     * The activity must be a BaseActivity, because the start and error callbacks cast it. The file
     * is saved as dirFile/fileName.
     */
    public static void downLoadFile(final Activity activity, String url, LifecycleOwner lifecycleOwner, File dirFile, final String fileName,
                                         OnDownLoadCompletedListener listener) {

        // The name must contain a dot before anything is requested. For example "a.pdf" proceeds,
        // while "report" shows a toast and returns without downloading.
        if (!fileName.contains(".")){
            ToastUtils.showShort("文件格式错误，暂无法下载");
            return;
        }
        DownLoadUtil.getInstance().load(url, new ProgressCallBack<ResponseBody>(lifecycleOwner,dirFile.getPath(),fileName) {
            @Override
            public void onStart() {
                // Each UI step is posted with runOnUiThread so it runs on the main thread,
                // whichever thread the callback comes from. A null activity skips that step.
                if (activity!=null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((BaseActivity)activity).showDownLoading();
                        }
                    });
                }
            }

            @Override
            public void onCompleted() {
                if (activity!=null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is optional. A null listener simply means completion is
                            // not reported to the caller.
                            if (listener!=null){
                                listener.onCompleted();
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                if (activity!=null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rebuilds the same dirFile/fileName path used for saving, so the
                            // gallery refresh targets the file that was just written.
                            CommonUtil.notifyDCIMRefresh(activity,new File(dirFile,fileName));
                        }
                    });
                }
            }

            // Progress values are received but ignored, so no per-byte updates reach the UI.
            @Override
            public void progress(final long progress, final long total) {
            }

            @Override
            public void onError(Throwable e) {
                if (activity!=null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((BaseActivity)activity).hideDownLoading();
                        }
                    });
                }
            }
        });

    }

    /**
     * Delegates to the singleton, so it acts on whatever task DownLoadUtil is currently running.
     */
    public static void cancelTask() {
        DownLoadUtil.getInstance().cancelTask();
    }

    public interface OnDownLoadCompletedListener{
        void onCompleted();
    }
}
