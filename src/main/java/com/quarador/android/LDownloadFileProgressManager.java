package com.quarador.android;

/**
 * 文件下载进度管理, one per application run. LFActivity releases it in onDestroy, so the next
 * activity starts with a fresh manager.
 */
public class LDownloadFileProgressManager {
	private static LDownloadFileProgressManager instance = null;

	public static synchronized LDownloadFileProgressManager getInstance() {
		if (instance == null) {
			instance = new LDownloadFileProgressManager();
		}
		return instance;
	}

	public void OnDestroy() {
		synchronized (LDownloadFileProgressManager.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}
}
