/*
 * Drives BaseAdapter through ExampleAdapter with fakes that record what the adapter does: a
 * wrapper that fills or fails synchronously, a callback collecting failure messages and a show
 * executor collecting contexts. Each test calls load, which hands loadPlacement the configured
 * network and these fakes, then polls with waitUntil while background futures and main-thread
 * posts finish, and only then asserts on the recorded lists. The lists are copy-on-write because
 * the adapter's work may append to them from background threads. Each test gets a fresh instance
 * whose adapter is attached with test mode off before it runs.
 */
package com.adivery.sdk

import android.app.Application
import android.content.Context
import android.os.Looper
import com.adivery.sdk.AdConfig.AdConfigResponse
import com.adivery.sdk.AdConfig.NetworkInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BaseAdapterTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    /**
     * Events reported by the configured network's tracker; the tests expect "fill" and "no_fill"
     * to land here.
     */
    private val tracked = CopyOnWriteArrayList<String>()
    private val network = NetworkInfo("example", JSONObject().put("app", "configured"), 1) { tracked.add(it) }
    /**
     * Fetched answer: the null entry sits before the matching network, and its priority 7 and
     * timeout 3000 differ from the configured network's, so the tests can tell which source was
     * used.
     */
    private val response = AdConfigResponse(
        listOf(null, NetworkInfo("example", JSONObject().put("app", "fetched"), 7) {}),
        3000L
    )

    /**
     * conf argument of each fetchAd call, in order; the refetch after a show passes null.
     */
    private val fetches = CopyOnWriteArrayList<AdConfigResponse?>()
    private val fetchChecks = CopyOnWriteArrayList<String>()
    private val dismissed = CopyOnWriteArrayList<String>()
    /**
     * Set to false to make isFetchAllowed refuse the fetch.
     */
    private var fetchAllowed = true
    private val adapter = recordingAdapter(response)

    /**
     * app param and timeout of each ad the wrapper created.
     */
    private val created = CopyOnWriteArrayList<Pair<String, Long?>>()
    private var fills = true
    /**
     * Answers before returning the instance; AdInstance keeps the outcome and replays it to
     * listeners added later, so the adapter still hears fill or noFill. On fill the ad is reported
     * through the callback before fill is called.
     */
    private val wrapper = object : UnifiedAdCreator<AdiveryCallback> {
        override fun createAd(
            context: Context,
            params: JSONObject,
            listener: AdiveryCallback,
            timeout: Long?
        ): AdInstance {
            created.add(params.getString("app") to timeout)
            val instance = AdInstance()
            if (fills) {
                listener.onAdLoaded(PlacementAd())
                instance.fill()
            } else {
                instance.noFill("timeout")
            }
            return instance
        }
    }

    private val failures = CopyOnWriteArrayList<String>()
    /**
     * Prefixes load and show failures so one list shows both kinds in order.
     */
    private val callback = object : AdiveryCallback() {
        override fun onAdLoadFailed(reason: String) {
            failures.add("load: $reason")
        }

        override fun onAdShowFailed(reason: String) {
            failures.add("show: $reason")
        }
    }
    private val shows = CopyOnWriteArrayList<Context>()

    @Before
    fun attach() {
        adapter.attach(AdiveryCore(application), JSONObject(), false)
    }

    /**
     * ExampleAdapter that records fetch confs, fetch checks and dismissals; its SDK class name
     * does not resolve, as the isClassAvailable test checks.
     */
    private fun recordingAdapter(response: AdConfigResponse) =
        object : ExampleAdapter(response, "com.example.ads.MissingSdk") {
            override fun fetchAd(
                context: Context,
                adivery: AdiveryCore,
                placementId: String,
                placementType: String,
                conf: AdConfigResponse?,
                chainIndex: Int
            ): AsyncResult<AdConfigResponse> {
                fetches.add(conf)
                return super.fetchAd(context, adivery, placementId, placementType, conf, chainIndex)
            }

            override fun isFetchAllowed(id: String): Boolean {
                fetchChecks.add(id)
                return fetchAllowed
            }

            override fun onPlacementDismissed(id: String) {
                dismissed.add(id)
            }
        }

    /**
     * Loads an interstitial placement for the configured network; the show executor records its
     * context, runs showCallback and returns true.
     */
    private fun load(
        placementId: String = "p1",
        conf: AdConfigResponse = AdConfigResponse(null, null),
        shouldLoadFirstAd: Boolean = true,
        target: BaseAdapter = adapter
    ) {
        target.loadPlacement<AdiveryCallback, Unit>(
            application, placementId, "interstitial", network, conf, callback, { wrapper },
            { context, showCallback -> shows.add(context); showCallback(); true },
            shouldLoadFirstAd = shouldLoadFirstAd
        )
    }

    /** Waits for the loader's background work, running what it posts to the main thread. */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition()) {
            // Fails the test after 5 seconds of polling instead of hanging.
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun attachSetsFieldsBeforeOnAttachedAndKeepsTheTestModeFlag() {
        var seen: List<Any>? = null
        val fresh = object : ExampleAdapter(response, "com.example.ads.MissingSdk") {
            // Records what it sees, proving adivery, params and application are set before
            // onAttached runs.
            override fun onAttached() {
                seen = listOf(adivery, params, application)
            }
        }
        val core = AdiveryCore(application)
        val params = JSONObject()
        fresh.attach(core, params, true)

        assertEquals(listOf(core, params, application), seen)
        assertTrue(fresh.isTestMode())
        // The shared adapter was attached with false in attach().
        assertFalse(adapter.isTestMode())
    }

    @Test
    fun isClassAvailableTellsWhetherTheNetworkSdkCanBeLoaded() {
        // java.lang.String always loads, while the shared adapter's class name does not.
        assertTrue(ExampleAdapter(response, "java.lang.String").isClassAvailable())
        assertFalse(adapter.isClassAvailable())
    }

    @Test
    fun unsupportedFormatsThrowAndInitializeCompletesWithTrue() {
        val formats = listOf<() -> Any>(
            { adapter.createBanner(BannerSize()) {} },
            { adapter.createNative {} },
            { adapter.createStaticInterstitial() },
            { adapter.createOpenApp() },
            { adapter.createRewardedInterstitial() }
        )
        for (create in formats) {
            val error = assertThrows(AdapterUnsupportedException::class.java) { create() }
            // Each message starts with the adapter key "example".
            assertTrue(error.message!!.startsWith("example adapter does not support "))
        }

        // AsyncResult has no blocking get, so the value is copied into a CompletableFuture to wait
        // with a timeout.
        val initialized = CompletableFuture<Boolean>()
        adapter.initializeAsync().thenAcceptAsync { initialized.complete(it) }
        assertTrue(initialized.get(5, TimeUnit.SECONDS))
    }

    @Test
    fun loadPlacementConfiguresTheAdFromTheFetchedResponseAndMakesItReady() {
        val conf = AdConfigResponse(null, null)
        // The second load of p1 with a new config must be ignored: only the first conf reaches
        // fetchAd and only one ad is created.
        load(conf = conf)
        load(conf = AdConfigResponse(null, null))
        waitUntil { adapter.isPlacementReady("p1") == true && tracked.isNotEmpty() }

        assertEquals(listOf(conf), fetches)
        // Params "fetched" and timeout 3000 come from the fetched entry, not from the configured
        // network, whose app is "configured".
        assertEquals(listOf("fetched" to 3000L), created)
        // Priority 7 from the fetched entry replaces the configured 1.
        assertEquals(7, adapter.priority)
        // Fill appears in tracked, which only the configured network's tracker writes to; the
        // fetched entry's tracker discards events.
        assertEquals(listOf("fill"), tracked)
        // The placement is also found by its resolved id, "example" + "-" + "p1".
        assertEquals(true, adapter.isPlacementReady("example-p1"))
    }

    @Test
    fun responseWithoutThisNetworkFallsBackToTheConfiguredOne() {
        // The only entry is named "other", so nothing in the response matches the key "example".
        val other = recordingAdapter(
            AdConfigResponse(listOf(null, NetworkInfo("other", JSONObject().put("app", "other"), 9) {}), null)
        )
        other.attach(AdiveryCore(application), JSONObject(), false)
        load(target = other)
        waitUntil { other.isPlacementReady("p1") == true }

        // Falls back to the configured params; the timeout is null because this response has none.
        assertEquals(listOf("configured" to null), created)
        // Priority stays the configured 1 rather than 9.
        assertEquals(1, other.priority)
    }

    @Test
    fun blockedFetchLeavesThePlacementNotReady() {
        fetchAllowed = false
        load()
        waitUntil { fetchChecks.isNotEmpty() }

        // isFetchAllowed was asked, yet fetchAd never ran; the placement exists, so readiness is
        // false, not null.
        assertTrue(fetches.isEmpty())
        assertEquals(false, adapter.isPlacementReady("p1"))
    }

    @Test
    fun noFillIsTrackedReportedAndDismissed() {
        // The wrapper now calls noFill("timeout") instead of filling.
        fills = false
        load()
        waitUntil { dismissed.isNotEmpty() }

        assertEquals(listOf("no_fill"), tracked)
        // The reason is wrapped with the adapter key: "example load failed: " + "timeout".
        assertEquals(listOf("load: example load failed: timeout"), failures)
        // Dismissal uses the placement id, not the resolved "example-p1".
        assertEquals(listOf("p1"), dismissed)
        assertEquals(false, adapter.isPlacementReady("p1"))
    }

    @Test
    fun showRunsTheExecutorAndFetchesTheNextAdWithoutTheConfig() {
        val conf = AdConfigResponse(null, null)
        load(conf = conf)
        waitUntil { adapter.isPlacementReady("p1") == true }
        // Show goes straight to the loader; its showCallback clears the ad and loads the next one.
        adapter.findPlacement("p1")!!.loader.show(application)

        assertEquals(listOf<Context>(application), shows)
        waitUntil { fetches.size == 2 }
        // The refetch after a show passes null instead of the original config.
        assertEquals(listOf(conf, null), fetches)

        // With shouldLoadFirstAd false, p2 never gets an ad, so its show fails at once without
        // waiting.
        load("p2", shouldLoadFirstAd = false)
        adapter.findPlacement("p2")!!.loader.show(application)
        // The count stays 1: the executor was not called for p2.
        assertEquals(1, shows.size)
        // AdLoader's "ad is not ready" reaches the callback as a show failure.
        assertEquals(listOf("show: ad is not ready"), failures)
    }

    @Test
    fun unknownPlacementIsNullAndDestroyPlacementsDestroysEveryLoader() {
        // Null means no such placement, unlike false for a placement without a ready ad.
        assertNull(adapter.isPlacementReady("missing"))
        load("p1")
        load("p2")
        waitUntil { adapter.isPlacementReady("p1") == true && adapter.isPlacementReady("p2") == true }

        // Both placements still answer false rather than null, so their entries stay registered
        // while their loaders lose their ads.
        adapter.destroyPlacements()
        assertEquals(false, adapter.isPlacementReady("p1"))
        assertEquals(false, adapter.isPlacementReady("p2"))
    }

    @Test
    fun placementRemovedByItsIdIsGoneAndCanBeLoadedAgain() {
        load()
        waitUntil { adapter.isPlacementReady("p1") == true }
        val loader = adapter.findPlacement("p1")!!.loader

        // Removal drops the entry and leaves its old loader without an ad.
        adapter.removePlacement("p1")
        assertNull(adapter.findPlacement("p1"))
        assertFalse(loader.isConsumable())

        load()
        waitUntil { adapter.isPlacementReady("p1") == true }
        // Reloading builds a new loader rather than reusing the removed one.
        assertNotSame(loader, adapter.findPlacement("p1")!!.loader)
        assertNotNull(adapter.findPlacement("example-p1"))
    }
}
