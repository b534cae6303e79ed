package com.telnetec.mvvmsmart.http;

/**
 * A request failure with the code and user-facing message set by the app's ExceptionHandle.
 */
public class ResponseThrowable extends Exception {
    public int code;
    public String message;
    public Throwable throwable;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.throwable = throwable;
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }
}
