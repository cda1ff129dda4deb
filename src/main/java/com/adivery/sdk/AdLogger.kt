/*
 * Writes debug and info messages to the Android log under one fixed tag.
 */
package com.adivery.sdk

import android.util.Log

object AdLogger {
    private const val TAG = "Adivery"

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }
}
