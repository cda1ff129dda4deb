/*
 * Base class for one ad network adapter. It checks that the network's SDK class can be loaded,
 * takes the core, params and test flag through attach, and keeps a list of placement entries, each
 * owning a PlacementLoader. loadPlacement registers and starts one loader per placement. Each load
 * checks isFetchAllowed, calls the subclass's fetchAd, takes this network's params and priority
 * from the response, builds the ad through wrapperProvider and then, on the main thread, wires
 * fill and no-fill tracking. attach must run before any load, because the loader reads the
 * lateinit adivery field.
 */
package com.adivery.sdk

import android.app.Application
import android.content.Context
import com.adivery.sdk.AdConfig.AdConfigResponse
import com.adivery.sdk.AdConfig.NetworkInfo
import com.adivery.sdk.AdInstance.AdInstanceListener
import org.json.JSONObject

/**
 * key appears in log lines and exception messages; className is the class that isClassAvailable
 * tries to load.
 */
abstract class BaseAdapter(
    val key: String,
    private val className: String
) {
    lateinit var adivery: AdiveryCore
    lateinit var params: JSONObject
        private set
    /**
     * Shared by all placements of this adapter: every handled fetch response overwrites it, so it
     * holds the last value written, and it stays null until a response is handled.
     */
    var priority: Int? = null
    lateinit var application: Application
        private set
    /**
     * Set by attach without calling setTestMode, so subclasses must apply the flag themselves if
     * their SDK needs it.
     */
    @JvmField
    protected var testMode: Boolean = false

    /**
     * loadPlacement skips any id that findPlacement already matches, so there is at most one entry
     * per placement id.
     */
    private val placements = ArrayList<PlacementEntry<PlacementAd>>()

    /**
     * Only ClassNotFoundException is turned into false; errors raised while linking or
     * initializing the class still propagate.
     */
    open fun isClassAvailable(): Boolean =
        try {
            Class.forName(className)
            true
        } catch (e: ClassNotFoundException) {
            false
        }

    /**
     * Subclasses that need SDK setup override this; the default result carries true.
     */
    open fun initializeAsync(): AsyncResult<Boolean> =
        AsyncResult<Boolean>().completeAsync { true }

    /**
     * Each create method throws unless overridden, so callers find out whether a format is
     * supported by catching AdapterUnsupportedException.
     */
    open fun createBanner(bannerSize: BannerSize, onAdLoadedOrFailed: () -> Unit): BannerAd =
        throw AdapterUnsupportedException("$key adapter does not support banner")

    open fun createNative(onAdLoadedOrFailed: () -> Unit): NativeAd =
        throw AdapterUnsupportedException("$key adapter does not support native")

    open fun createStaticInterstitial(): StaticInterstitialAd =
        throw AdapterUnsupportedException("$key adapter does not support static interstitial")

    open fun createOpenApp(): OpenAppAd =
        throw AdapterUnsupportedException("$key adapter does not support openApp")

    open fun createRewardedInterstitial(): RewardedInterstitialAd =
        throw AdapterUnsupportedException("$key adapter does not support rewarded interstitial")

    /**
     * Loaders are destroyed but their entries stay in the list, so findPlacement still matches
     * those ids and loadPlacement will not register them again.
     */
    fun destroyPlacements() {
        for (placement in placements) {
            placement.loader.destroy()
        }
    }

    /**
     * Goes through findPlacement, so passing a resolved network id also removes the matching
     * entry.
     */
    fun removePlacement(placementId: String) {
        val placement = findPlacement(placementId)
        if (placement != null) {
            placement.loader.destroy()
            placements.remove(placement)
        }
    }

    /**
     * The fields are assigned before onAttached, so the subclass hook can already read adivery,
     * params and application.
     */
    fun attach(adivery: AdiveryCore, params: JSONObject, testMode: Boolean) {
        this.adivery = adivery
        this.params = params
        this.application = adivery.application
        this.testMode = testMode
        onAttached()
    }

    abstract fun onAttached()

    abstract fun setTestMode(testMode: Boolean)

    fun isTestMode(): Boolean = testMode

    // Matches on the placement id first, then on the network-resolved id.
    fun findPlacement(placementId: String): PlacementEntry<PlacementAd>? =
        placements.firstOrNull { it.placementId == placementId }
            ?: placements.firstOrNull { it.resolvedId == placementId }

    /**
     * Null when no entry matches; false when an entry exists but its loader holds no ready ad.
     */
    fun isPlacementReady(placementId: String): Boolean? =
        findPlacement(placementId)?.loader?.isConsumable()

    open fun isPlacementShowable(id: String): Boolean = true

    open fun onPlacementDismissed(id: String) {}

    /**
     * Checked by the loader before every fetch; returning false makes that load fail at once.
     */
    open fun isFetchAllowed(id: String): Boolean = true

    abstract fun resolvePlacementId(placementId: String, network: NetworkInfo): String

    abstract fun fetchAd(
        context: Context,
        adivery: AdiveryCore,
        placementId: String,
        placementType: String,
        conf: AdConfigResponse?,
        chainIndex: Int
    ): AsyncResult<AdConfigResponse>

    /**
     * The resolved id is computed once, here, and stored in the entry. The entry is added before
     * loader.start(), so anything the loader triggers can already find the placement.
     */
    fun <T : AdiveryCallback, S> loadPlacement(
        context: Context,
        placementId: String,
        placementType: String,
        networkInfo: NetworkInfo,
        conf: AdConfigResponse,
        listener: T,
        wrapperProvider: () -> UnifiedAdCreator<T>?,
        executor: (Context, () -> Unit) -> Boolean,
        chainIndex: Int = 1,
        shouldLoadFirstAd: Boolean = true
    ) {
        if (findPlacement(placementId) != null) return

        val loader = PlacementLoader(
            autostart = shouldLoadFirstAd,
            adapter = this,
            placementId = placementId,
            listener = listener,
            context = context,
            type = placementType,
            conf = conf,
            chainIndex = chainIndex,
            network = networkInfo,
            wrapperProvider = wrapperProvider,
            executor = executor
        )

        placements.add(
            PlacementEntry(
                placementId,
                resolvePlacementId(placementId, networkInfo),
                networkInfo,
                loader
            )
        )

        loader.start()
    }

    private class PlacementLoader<T : AdiveryCallback>(
        autostart: Boolean,
        private val adapter: BaseAdapter,
        private val placementId: String,
        private val listener: T,
        private val context: Context,
        private val type: String,
        private var conf: AdConfigResponse?,
        private val chainIndex: Int,
        private val network: NetworkInfo,
        private val wrapperProvider: () -> UnifiedAdCreator<T>?,
        private val executor: (Context, () -> Unit) -> Boolean
    ) : AdLoader<PlacementAd, Context>(autostart) {

        /**
         * A single instance is reused and registered with the callback on every loadAd call.
         */
        private val adLoadListener: AdLoadListener = AdLoadListener(adapter, this)

        override fun showAd(context: Context, showCallback: () -> Unit) {
            // The Boolean returned by the executor is ignored here.
            executor(context, showCallback)
        }

        override fun onShowFailed(reason: String) {
            listener.onAdShowFailed(reason)
        }

        override fun createLoadFuture(): AsyncResult<Void?> =
            AsyncResult.runAsync {}

        override fun isConsumable(): Boolean {
            AdLogger.debug("isConsumable: " + ad)
            return ad?.isReady == true
        }

        override fun loadAd(): AsyncResult<Void?> {
            // When blocked, onFailed is reported and a new AsyncResult is returned that nothing in
            // this method completes.
            if (!adapter.isFetchAllowed(placementId)) {
                AdLogger.debug("backoff policy blocked ad.")
                onFailed()
                return AsyncResult()
            }

            AdLogger.info(adapter.key + " fetching new ad")
            listener.addOnAdLoadListener(adLoadListener)
            return adapter
                .fetchAd(context, adapter.adivery, placementId, type, conf, chainIndex)
                .thenAcceptAsync { response -> handleFetchResponse(response) }
        }

        override fun onShown() {}

        // Prefers this network's entry in the fetched response, falling back to the configured network.
        private fun handleFetchResponse(response: AdConfigResponse?) {
            var params: JSONObject? = null
            var priority = network.priority
            // Cleared so that only the first fetch receives the initial configuration; every later
            // loadAd passes null to fetchAd.
            conf = null

            val networks = response?.networks
            if (networks != null) {
                // The first entry whose name equals this network's name wins. For example, with
                // networks [A, B] and network.name B, B's params and priority are used. With no
                // match, params stays null, so network.params is used and the configured priority
                // is kept.
                for (nw in networks) {
                    if (nw?.name == network.name) {
                        if (nw != null) {
                            params = nw.params
                            priority = nw.priority
                        }
                        break
                    }
                }
            }
            adapter.priority = priority

            // A null wrapper or a null created ad leaves instance null, and then attachListener
            // registers nothing, so neither fill nor no-fill is tracked.
            val wrapper = wrapperProvider()
            val instance = wrapper?.createAd(
                context,
                params ?: network.params,
                listener,
                response?.timeout
            )

            MainThreadPoster.post {
                attachListener(instance, network, listener, adapter, this, placementId)
            }
        }

        private companion object {
            fun attachListener(
                instance: AdInstance?,
                network: NetworkInfo,
                listener: AdiveryCallback,
                adapter: BaseAdapter,
                loader: PlacementLoader<*>,
                placementId: String
            ) {
                instance?.addListener(object : AdInstanceListener {
                    override fun onFill() {
                        network.tracker.track("fill")
                    }

                    // Order: track no_fill, tell the callback, mark the loader failed, then call
                    // the adapter's dismissed hook.
                    override fun onNoFill(reason: String) {
                        network.tracker.track("no_fill")
                        listener.onAdLoadFailed(adapter.key + " load failed: " + reason)
                        loader.onFailed()
                        adapter.onPlacementDismissed(placementId)
                    }
                })
            }
        }
    }

    companion object
}
