package com.quarador.LEAP.Base.Util;

/**
 * Progress of an upload: start with the length, progress, cancel request, error and completion.
 */
public interface ProcessHandler {
    void onStart(long contentLength);

    void onProcess(long percent, long bytesSent);

    /**
     * True aborts the upload.
     */
    boolean getCancle();

    void onError(String msg, Exception e);

    void onComplete();
}
