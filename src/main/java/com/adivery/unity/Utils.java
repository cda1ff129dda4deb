/*
 * Queues plugin tasks onto one shared background thread and writes info-level messages to the
 * Android log under a single tag.
 */
package com.adivery.unity;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class Utils {
    static final String LOG_TAG = "AdiveryUnityPlugin";
    /**
     * One thread and an unbounded queue, so tasks run one at a time in the order they were
     * submitted and wait rather than run in parallel.
     */
    private final static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    static void execute(Runnable task) {
        executor.execute(task);
    }

    static void log(String message) {
        Log.i(LOG_TAG, message);
    }
}
