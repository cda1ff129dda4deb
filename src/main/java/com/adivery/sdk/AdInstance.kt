package com.adivery.sdk

/**
 * The ad that a wrapper creates; the wrapper calls fill or noFill once the network answers. The
 * loader adds its listener later, on the main thread, so a listener added after the answer still
 * hears it.
 */
class AdInstance {
    private val listeners = ArrayList<AdInstanceListener>()
    /**
     * Kept so addListener replays the latest answer; both methods share the lock, so a racing
     * listener hears it exactly once.
     */
    private var outcome: ((AdInstanceListener) -> Unit)? = null

    @Synchronized
    fun addListener(listener: AdInstanceListener) {
        listeners.add(listener)
        outcome?.invoke(listener)
    }

    fun fill() = answer { it.onFill() }

    fun noFill(reason: String) = answer { it.onNoFill(reason) }

    @Synchronized
    private fun answer(outcome: (AdInstanceListener) -> Unit) {
        this.outcome = outcome
        listeners.forEach(outcome)
    }

    interface AdInstanceListener {
        fun onFill()

        fun onNoFill(reason: String)
    }
}
