/*
 * Calls the data repositories directly against the backend, covering store details, splash pages,
 * translations, currencies, price testing, live video, storefront tokens and reels. Each
 * ApiRequest is subscribed through result, which wraps answer. json parses the response body, and
 * sections reads the section ids in order. AppConfig's developer-mode and markets flags are turned
 * off after each test, and the default Locale is restored around the markets test.
 */
package data.repository

import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants.APP_ID
import com.qualaro.robin.kotlin.data.network.ApiClient
import com.qualaro.robin.kotlin.data.network.HomeApi
import com.qualaro.robin.kotlin.data.network.LeafletApi
import com.qualaro.robin.kotlin.data.network.LiveVideoApi
import core.ApiRequest
import core.LaunchType
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import request.LeafletRegisterRequest
import request.LeafletUpdateRequest
import retrofit2.HttpException
import testing.BackendTest
import java.util.Locale

class StoreDataTest : BackendTest() {
    private val home by lazy { HomeRepositoryImpl(ApiClient.create(HomeApi::class.java)) }

    /**
     * subscribe takes the error callback first, the reverse of answer's order.
     */
    private fun <T> ApiRequest<T>.result() = answer<T> { ok, error -> subscribe(error, ok) }
    private fun ApiRequest<okhttp3.ResponseBody>.json() = JSONObject(result().getOrThrow().string())
    private fun sections(json: JSONObject) = json.getJSONArray("sections").let { s -> (0 until s.length()).map { s.getJSONObject(it).getString("id") } }

    @After
    fun resetSettings() {
        AppConfig.developerModeEnabled = false
        AppConfig.shopifyMarketsEnabled = false
    }

    @Test
    fun storeDataComesFromTheBackend() {
        val firstPage = home.getStoreDetailsPagination(APP_ID, 1).json()
        // The backend pages sections two at a time. Page 1 of the four published sections holds
        // the first two, and 0 + 2 < 4 makes hasNextPage true.
        assertEquals(listOf("hero", "best"), sections(firstPage))
        assertTrue(firstPage.getBoolean("hasNextPage"))
        assertEquals(listOf("hero", "best", "reels", "journal"), sections(home.getStoreDetails(APP_ID).json()))
        assertEquals("v2", home.getV2StoreDetails(APP_ID, "NORMAL", "").json().getString("layout"))
        val splash = home.getSplashStoreDetailsPage(APP_ID, 2, LaunchType.PUSH.toString(), "summer-push").json()
        assertEquals("summer-push", splash.getJSONObject("campaign").getString("id"))
        // Page 2 starts at (2 − 1) × 2 = 2, giving the third and fourth sections. The campaign id
        // comes back with its translated title.
        assertEquals(listOf("reels", "journal"), sections(splash))
        assertEquals("Add to cart", home.getTranslation(APP_ID).json().getJSONObject("strings").getString("add_to_cart"))
        assertEquals(3, home.getMultiCurrency().json().getJSONArray("currencies").length())

        val leaflet = LeafletRepositoryImpl(app, ApiClient.create(LeafletApi::class.java))
        val registered = leaflet.registerPriceTesting(LeafletRegisterRequest("device-1")).result().getOrThrow()
        val updated = leaflet.updatePriceTesting(registered.token!!, backend.url + "api/price-testing/" + registered.id,
            LeafletUpdateRequest("purchase")).result().getOrThrow()
        assertEquals(registered.variant, updated.variant)
        assertEquals("purchase", updated.status)

        // With no market sent, the backend answers with the video that has no market, and the test
        // expects it not to be live.
        assertFalse(LiveVideoRepositoryImpl(app, ApiClient.create(LiveVideoApi::class.java)).getAudienceLiveVideoData().result().getOrThrow().live)

        val tokens = RefreshTokenRepository.create(ApiClient.repositoryArgs())
        // Each token call gives a new random token, so two calls must differ.
        assertNotEquals(tokens.getSfToken().result().getOrThrow().token, tokens.getSfToken().result().getOrThrow().token)
        val reels = ReelsRepository.create(ApiClient.repositoryArgs()).getReelsVideos(1, "").result().getOrThrow()
        // Reels come three per page.
        assertEquals(listOf("reel-1", "reel-2", "reel-3"), reels.reels.map { it.id })
    }

    @Test
    fun developerModeAndCampaignsPickTheirRoutes() {
        // The test expects no campaign for a NORMAL launch even when an id is given, and none for
        // an empty id. Had a campaignId reached the backend, the answer would carry a campaign
        // object or a 404.
        assertFalse(home.getV2StoreDetails(APP_ID, "NORMAL", "summer-push").json().has("campaign"))
        assertFalse(home.getSplashStoreDetailsPage(APP_ID, 1, LaunchType.PUSH.toString(), "").json().has("campaign"))
        AppConfig.developerModeEnabled = true
        val dev = home.getV2StoreDetails(APP_ID, LaunchType.PUSH.toString(), "summer-push").json()
        // In developer mode the backend uses its dev route and also lists unpublished sections.
        assertEquals("developer", dev.getString("mode"))
        assertFalse(dev.has("campaign"))
        // Unpublished sections now count, which shifts the paging, so page 2 here holds different
        // sections from the live page 2 above.
        assertEquals(listOf("winter", "reels"), sections(home.getSplashStoreDetailsPage(APP_ID, 2, "PUSH", "summer-push").json()))
    }

    @Test
    fun liveVideoAsksForTheMarketOnlyWithMarketsOn() {
        val saved = Locale.getDefault()
        // The default Locale is global to the JVM, so it is saved and restored in finally.
        Locale.setDefault(Locale.FRANCE)
        try {
            val repository = LiveVideoRepositoryImpl(app, ApiClient.create(LiveVideoApi::class.java))
            assertFalse(repository.getAudienceLiveVideoData().result().getOrThrow().live)
            AppConfig.shopifyMarketsEnabled = true
            // The test expects the market to be sent, and taken from the default Locale's country,
            // only while shopifyMarketsEnabled is on.
            assertEquals("FR", repository.getAudienceLiveVideoData().result().getOrThrow().market)
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun factoriesCheckTheirArguments() {
        val tokenApi = ApiClient.repositoryArgs()[1]
        // The test relies on the second element of repositoryArgs not being a ReelsApiCall, so the
        // factory must reject it with this message.
        assertEquals("args[0] must be a ReelsApiCall", runCatching { ReelsRepository.create(arrayOf(tokenApi)) }.exceptionOrNull()!!.message)
        assertTrue(runCatching { RefreshTokenRepository.create(arrayOf(tokenApi)) }.exceptionOrNull() is RuntimeException)
        val update = LeafletRepositoryImpl(app, ApiClient.create(LeafletApi::class.java))
            .updatePriceTesting("wrong", backend.url + "api/price-testing/pt-1", LeafletUpdateRequest("view")).result()
        assertEquals(404, (update.exceptionOrNull() as HttpException).code())
    }
}
