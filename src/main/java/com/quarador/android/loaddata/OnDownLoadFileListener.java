/*
 * Callbacks for one file download: start with its size, progress updates, then success or failure
 * carrying the LoadFileRunnable.
 */
package com.quarador.android.loaddata;

/**
 * 文件下载监听
 */
public interface OnDownLoadFileListener {
    public void downLoadProgerss(float fileSize, float downFinishSize, float downRate);//下载进度

    public void downLoadSuccess(LoadFileRunnable loadFileRunnable);//下载成功

    public void downLoadStar(float fileSize);//下载开始

    public void downLoadFailure(LoadFileRunnable loadFileRunnable);//下载失败
}
