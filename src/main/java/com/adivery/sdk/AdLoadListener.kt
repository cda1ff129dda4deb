/*
 * Logs a loaded ad under the adapter's key and stores it as the loader's ad.
 */
package com.adivery.sdk

class AdLoadListener(
    private val adapter: BaseAdapter,
    private val loader: AdLoader<PlacementAd, *>
) {
    fun onAdLoaded(ad: PlacementAd) {
        AdLogger.debug(adapter.key + " ad loaded")
        loader.ad = ad
    }
}
