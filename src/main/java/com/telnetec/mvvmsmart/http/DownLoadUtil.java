/*
 * A singleton download helper on one OkHttpClient. load() builds the request, records the call in
 * a shared set and enqueues it. Every completion path goes through finish(), which removes the
 * call and says whether callbacks may still fire. cancelTask() empties the set and then cancels
 * the calls. Network callbacks run on OkHttp's dispatcher threads.
 */
package com.telnetec.mvvmsmart.http;

import com.telnetec.mvvmsmart.http.download.ProgressCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载. Each load runs on its own OkHttp call, off the main thread, with its own callback.
 * cancelTask() stops every download in flight; a cancelled download gets no further callbacks.
 */
public class DownLoadUtil {
    private static volatile DownLoadUtil instance;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Guarded by its own lock, it holds only the calls that have neither finished nor been
     * cancelled.
     */
    private final Set<Call> calls = new HashSet<>();

    private DownLoadUtil() {
    }

    public static DownLoadUtil getInstance() {
        if (instance == null) {
            synchronized (DownLoadUtil.class) {
                if (instance == null) {
                    instance = new DownLoadUtil();
                }
            }
        }
        return instance;
    }

    public void load(String downUrl, final ProgressCallBack<ResponseBody> callBack) {
        // onStart runs on the caller's thread before any check, so even a bad URL produces onStart
        // followed by onError.
        callBack.onStart();
        Request request;
        try {
            request = new Request.Builder().url(downUrl).build();
        } catch (NullPointerException | IllegalArgumentException e) {
            callBack.onError(e);
            return;
        }
        Call call = okHttpClient.newCall(request);
        synchronized (calls) {
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (finish(call)) {
                    callBack.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    // A non-2xx reply or a missing body becomes an IOException; a 404, for
                    // example, gives a message starting "HTTP 404".
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    // saveFile reads the body on the dispatcher thread before finally closes the
                    // response, so onSuccess receives a body that is already closed.
                    callBack.saveFile(body);
                } catch (IOException e) {
                    if (finish(call)) {
                        callBack.onError(e);
                    }
                    return;
                } finally {
                    response.close();
                }
                // If cancelTask ran during saveFile, finish returns false here and neither
                // onSuccess nor onCompleted is called, even though saveFile has run.
                if (finish(call)) {
                    callBack.onSuccess(body);
                    callBack.onCompleted();
                }
            }
        });
    }

    /**
     * Drops a finished call; false when it was cancelled, so no callback follows.
     */
    private boolean finish(Call call) {
        synchronized (calls) {
            // Removing first makes each call count once. Calls already cleared by cancelTask
            // return false, and so get no callback.
            return calls.remove(call) && !call.isCanceled();
        }
    }

    public void cancelTask() {
        List<Call> running;
        synchronized (calls) {
            // The set is copied and cleared under the lock, and the calls are cancelled outside
            // it, so cancel() never runs while the lock is held.
            running = new ArrayList<>(calls);
            calls.clear();
        }
        for (Call call : running) {
            call.cancel();
        }
    }
}
