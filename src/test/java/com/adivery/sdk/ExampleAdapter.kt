/*
 * Concrete BaseAdapter with key "example" that the tests extend: onAttached only logs the key and
 * test-mode flag, setTestMode stores the flag, and resolved ids join the network name and
 * placement id. The SDK class name passed in decides what isClassAvailable reports.
 */
package com.adivery.sdk

import android.content.Context
import com.adivery.sdk.AdConfig.AdConfigResponse
import com.adivery.sdk.AdConfig.NetworkInfo

/**
 * The README's example: an adapter whose fetchAd answers from a local config instead of the ad
 * service.
 */
open class ExampleAdapter(
    private val response: AdConfigResponse,
    sdkClassName: String
) : BaseAdapter("example", sdkClassName) {

    override fun onAttached() {
        AdLogger.info("$key attached, test mode: ${isTestMode()}")
    }

    override fun setTestMode(testMode: Boolean) {
        this.testMode = testMode
    }

    /**
     * Network "example" and placement "p1" give "example-p1".
     */
    override fun resolvePlacementId(placementId: String, network: NetworkInfo): String =
        network.name + "-" + placementId

    /**
     * Ignores every argument and completes on another thread with the constructor's response, so
     * each call yields the same object.
     */
    override fun fetchAd(
        context: Context,
        adivery: AdiveryCore,
        placementId: String,
        placementType: String,
        conf: AdConfigResponse?,
        chainIndex: Int
    ): AsyncResult<AdConfigResponse> = AsyncResult<AdConfigResponse>().completeAsync { response }
}
