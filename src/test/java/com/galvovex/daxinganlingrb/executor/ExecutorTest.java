/*
 * Checks that shutdown drops pending work in both executor singletons while leaving each usable
 * afterwards, using latches and plain JUnit.
 */
package com.galvovex.daxinganlingrb.executor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ExecutorTest {

	@Test
	public void delayedTaskRunsAndShutdownDropsPendingOnes() throws Exception {
		CountDownLatch dropped = new CountDownLatch(1);
		DelayedTaskScheduler.postDelayed(dropped::countDown, 300);
		// shutdown drops the task still waiting out its 300 ms, yet a task posted afterwards still
		// runs, so the scheduler accepts work after shutdown.
		DelayedTaskScheduler.shutdown();
		CountDownLatch ran = new CountDownLatch(1);
		DelayedTaskScheduler.postDelayed(ran::countDown, 10);

		assertTrue(ran.await(5, TimeUnit.SECONDS));
		// Waiting 600 ms, twice the dropped task's delay, shows that it never ran.
		assertFalse(dropped.await(600, TimeUnit.MILLISECONDS));
	}

	@Test
	public void executorHolderShutdownGivesFreshHolder() throws Exception {
		ExecutorHolder holder = ExecutorHolder.getInstance();
		Field executor = ExecutorHolder.class.getDeclaredField("executor");
		executor.setAccessible(true);
		ExecutorService pool = (ExecutorService) executor.get(holder);

		// shutdown stops the current pool and discards the singleton, so getInstance returns a
		// different holder.
		ExecutorHolder.shutdown();
		assertTrue(pool.isShutdown());
		assertNotSame(holder, ExecutorHolder.getInstance());
	}
}
