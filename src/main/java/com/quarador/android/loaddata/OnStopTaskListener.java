/*
 * Callback for a stopped LoadFileRunnable task, carrying an isDelete flag.
 */
package com.quarador.android.loaddata;

public interface OnStopTaskListener {
    public void onStopTask(LoadFileRunnable loadFileRunnable, boolean isDelete);
}
