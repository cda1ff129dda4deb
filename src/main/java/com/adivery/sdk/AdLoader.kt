package com.adivery.sdk

/**
 * Holds at most one loaded ad of type A and shows it with a context of type C.
 */
abstract class AdLoader<A, C>(private val autostart: Boolean) {
    @Volatile
    var ad: A? = null

    @Volatile
    private var destroyed = false

    fun start() {
        // Loading starts only after the load future completes, and only when autostart is set.
        createLoadFuture().thenAcceptAsync {
            if (autostart) load()
        }
    }

    /**
     * Shows the ad when it is consumable; once shown, the used ad is dropped and the next one is
     * loaded.
     */
    fun show(context: C) {
        if (!isConsumable()) {
            onShowFailed("ad is not ready")
            return
        }
        // The shown ad is cleared before the next load, so isConsumable is false meanwhile.
        showAd(context) {
            ad = null
            onShown()
            load()
        }
    }

    fun onFailed() {
        ad = null
    }

    fun destroy() {
        // Set before the ad is cleared, so later load calls skip loadAd.
        destroyed = true
        ad = null
    }

    open fun isConsumable(): Boolean = ad != null

    private fun load() {
        if (!destroyed) loadAd()
    }

    abstract fun showAd(context: C, showCallback: () -> Unit)

    abstract fun onShowFailed(reason: String)

    abstract fun createLoadFuture(): AsyncResult<Void?>

    abstract fun loadAd(): AsyncResult<Void?>

    abstract fun onShown()
}
