/*
 * Queues blocks to run later on Android's main thread through one shared Handler.
 */
package com.adivery.sdk

import android.os.Handler
import android.os.Looper

object MainThreadPoster {
    private val handler = Handler(Looper.getMainLooper())

    fun post(block: () -> Unit) {
        handler.post(block)
    }
}
