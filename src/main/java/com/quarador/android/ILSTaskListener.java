package com.quarador.android;

/**
 * 定时任务回调接口, run by LFActivity at the interval given to setILSTaskListener.
 */
public interface ILSTaskListener {
	void OnTask();
}
