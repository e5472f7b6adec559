package com.quarador.android.loaddata;

/**
 * The loader's thread pool under the name its callers use: execute and remove come from
 * LoadDataThreadPool.
 */
public class ThreadPoolUtils extends LoadDataThreadPool {
}
