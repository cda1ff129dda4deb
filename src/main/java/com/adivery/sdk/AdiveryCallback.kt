package com.adivery.sdk

import java.util.concurrent.CopyOnWriteArraySet

open class AdiveryCallback {
    /**
     * The set drops duplicate listeners; copy-on-write lets onAdLoaded iterate while others
     * register.
     */
    private val adLoadListeners = CopyOnWriteArraySet<AdLoadListener>()

    open fun onAdLoadFailed(reason: String) {}

    open fun onAdShowFailed(reason: String) {}

    fun addOnAdLoadListener(listener: AdLoadListener) {
        adLoadListeners.add(listener)
    }

    /**
     * Called by the wrapper once its ad is loaded; hands the ad to every registered load listener.
     */
    fun onAdLoaded(ad: PlacementAd) {
        for (listener in adLoadListeners) {
            listener.onAdLoaded(ad)
        }
    }
}
