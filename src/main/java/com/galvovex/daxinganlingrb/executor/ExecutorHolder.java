package com.galvovex.daxinganlingrb.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>
 * 应用线程池的全局工具类
 * </p>
 */
public class ExecutorHolder {

    private static ExecutorHolder instance;

    private ExecutorService executor;

    private ExecutorHolder(){
    }

    public static synchronized void shutdown() {
        try {
            getInstance().executor.shutdownNow();
            getInstance().executor = null;
            // The next getInstance call then creates a new holder.
            instance = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static synchronized ExecutorHolder getInstance(){
        // The method holds the class lock, as shutdown does, so no caller gets a holder while it is
        // cleared; the inner lock and check below add nothing to it.
        if (instance == null) {
            synchronized (ExecutorHolder.class) {
                if (instance == null) {
                    instance = new ExecutorHolder();
                    instance.executor = Executors.newCachedThreadPool();
                }
            }
        }
        return instance;
    }
}
