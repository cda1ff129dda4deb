/*
 * Checks Utils under Robolectric: that execute runs queued tasks strictly one after another, in
 * the order given, all on a single thread other than the caller's, and that log writes the message
 * under LOG_TAG.
 */
package com.adivery.unity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    @Test
    fun executeRunsTasksOneAtATimeInOrderOnOneOtherThread() {
        val ran = CopyOnWriteArrayList<Pair<Int, Thread>>()
        val running = AtomicInteger()
        val overlapped = AtomicInteger()
        // The latch counts down once per task, so the test waits up to 5 seconds for all three.
        val done = CountDownLatch(3)
        for (task in 1..3) {
            Utils.execute {
                // A task that starts while another is still running bumps overlapped, which must
                // stay 0.
                if (running.incrementAndGet() > 1) overlapped.incrementAndGet()
                // The 20 ms sleep keeps each task running long enough for any overlap to show.
                Thread.sleep(20)
                ran.add(task to Thread.currentThread())
                running.decrementAndGet()
                done.countDown()
            }
        }

        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(0, overlapped.get())
        assertEquals(listOf(1, 2, 3), ran.map { it.first })
        // All three tasks recorded one and the same thread.
        assertEquals(1, ran.map { it.second }.toSet().size)
        // That thread is not the test's own.
        assertNotSame(Thread.currentThread(), ran[0].second)
    }

    @Test
    fun logLogsUnderItsTag() {
        Utils.log("plugin ready")
        assertEquals(listOf("plugin ready"), ShadowLog.getLogsForTag(Utils.LOG_TAG).map { it.msg })
    }
}
