/*
 * Runs Runnables after a delay on one lazily created shared scheduled pool. Shutdown clears both
 * the pool and the singleton, so the next call builds them again.
 */
package com.galvovex.daxinganlingrb.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 执行定时任务的全局工具类
 * </p>
 */
public class DelayedTaskScheduler {

    private static DelayedTaskScheduler instance;

    private ScheduledExecutorService executor;

    /**
     * With a single thread, due tasks run one after another, so a slow task holds back later ones.
     */
    private static int threadCount = 1;

    private DelayedTaskScheduler(){
    }

    public static void postDelayed(Runnable runnable, int delayMillis){
        // After shutdown, getInstance builds a fresh pool here, so a task posted then still runs.
        if(getInstance().executor != null)getInstance().executor.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static synchronized void shutdown() {
        try {
            // shutdownNow drops pending delayed tasks and interrupts any running one.
            getInstance().executor.shutdownNow();
            getInstance().executor = null;
            instance = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static synchronized DelayedTaskScheduler getInstance(){
        if(instance == null){
            synchronized(DelayedTaskScheduler.class){
                if(instance == null) {
                    instance = new DelayedTaskScheduler();
                }
                if(instance.executor == null){
                    instance.executor = Executors.newScheduledThreadPool(threadCount);
                }
            }
        }
        return instance;
    }
}
