// Stand-in for the Qiyu customer-service SDK (com.qiyukf), not served and native: no chat server, see Unicorn.
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
