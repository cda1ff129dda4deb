/*
 * Ties a placement id and its resolved id to the network and loader serving it.
 */
package com.adivery.sdk

import android.content.Context
import com.adivery.sdk.AdConfig.NetworkInfo

class PlacementEntry<T>(
    val placementId: String,
    val resolvedId: String,
    val network: NetworkInfo,
    val loader: AdLoader<T, Context>
)
