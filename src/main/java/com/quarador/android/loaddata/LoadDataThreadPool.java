package com.quarador.android.loaddata;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LoadDataThreadPool {

	private static final String TAG = "LoadDataThreadPool";
	
	/** 默认5个下载线程 **/
	private static int MAX_DOWNLOADING_TASK = 5;
	
    private static final int CORE_POOL_SIZE = 5;   
    
    // 存放已提交的任务
    private static Map<Runnable, Future<?>> map = new HashMap<Runnable, Future<?>>();
   
    /**
     * Core and max are both 5, so at most five tasks run at once and up to 2000 wait. Past that,
     * submit throws RejectedExecutionException.
     */
    private static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_DOWNLOADING_TASK, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(2000));   

    private LoadDataThreadPool(){
    	
    }
    

	/**
	 * 提交任务
	 * @param runable
	 */
	public static synchronized void execute(Runnable runable) {
		    Future<?> future = threadPool.submit(runable);
	        // Keyed by the runnable, so a resubmission replaces the old Future. Finished entries
	        // are dropped on each submission. Both methods hold the class lock, as requests are
	        // submitted from Rx io threads while replies remove theirs on the main thread.
	        Iterator<Future<?>> it = map.values().iterator();
	        while (it.hasNext()) {
	            if (it.next().isDone()) {
	                it.remove();
	            }
	        }
	        map.put(runable, future);
	}

	
	/**
	 * 移除任务
	 * @param runable
	 */
	public static synchronized void remove(Runnable runable) {
        // cancel(true) interrupts a running task; an unknown runnable is ignored.
        Future<?> future = map.remove(runable);   
        if (future != null) {   
            future.cancel(true);   
        }
	}

}
