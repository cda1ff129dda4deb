package com.adivery.sdk

import android.content.Context
import org.json.JSONObject

/**
 * Creates a network's ad; the wrapper reports the loaded ad through listener.onAdLoaded and fill
 * or no-fill through the returned AdInstance.
 */
interface UnifiedAdCreator<T : AdiveryCallback> {
    /**
     * timeout is null when neither config gives one.
     */
    fun createAd(context: Context, params: JSONObject, listener: T, timeout: Long?): AdInstance
}
