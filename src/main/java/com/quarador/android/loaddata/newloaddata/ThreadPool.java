package com.quarador.android.loaddata.newloaddata;

import com.quarador.android.loaddata.LoadDataThreadPool;

/**
 * The loader's thread pool under the name its callers use: execute and remove come from
 * LoadDataThreadPool.
 */
public class ThreadPool extends LoadDataThreadPool {
}
