package com.adivery.sdk

import org.json.JSONObject

class AdConfig {
    /**
     * Either field may be null, and so may each entry of networks.
     */
    class AdConfigResponse(
        val networks: List<NetworkInfo?>?,
        val timeout: Long?
    )

    /**
     * The tracker reports to the ad service, which is not part of this code: whoever builds a
     * NetworkInfo hands it in.
     */
    class NetworkInfo(
        val name: String?,
        val params: JSONObject,
        val priority: Int,
        val tracker: Tracker
    )

    fun interface Tracker {
        fun track(event: String)
    }
}
