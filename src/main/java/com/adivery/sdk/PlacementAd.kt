package com.adivery.sdk

/**
 * A loaded ad; the wrapper that loaded it clears isReady once it can no longer be shown.
 */
open class PlacementAd {
    /**
     * Starts true, so a freshly loaded ad counts as ready.
     */
    var isReady: Boolean = true
}
