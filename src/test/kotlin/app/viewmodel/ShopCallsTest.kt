/*
 * Runs the posts, reservation and rewards view models against the BackendStub that BackendTest
 * starts before each test. Callback-style calls are wrapped in answer, which stores whichever of
 * the success or error callbacks fires as a Result and idles the main looper until one arrives.
 * Paged lists and toasts are polled the same way through await. Steps inside a test depend on
 * backend state left by earlier steps: a checkout creates the reservation that is later claimed,
 * and points spent or earned carry into later reads. They must therefore stay in order.
 */
package app.viewmodel

import android.content.Context
import com.qualaro.model.AppConstants.APP_ID
import com.qualaro.robin.kotlin.R
import data.request.RewardsRetriveStoreCredits
import factory.ViewModelFactory
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import request.PostsRequest
import requests.CheckoutRequest
import requests.ReservationClaimRequest
import testing.BackendTest

class ShopCallsTest : BackendTest() {
    /**
     * The factory gets the Robolectric application from BackendTest as its context.
     */
    private fun <T : androidx.lifecycle.ViewModel> create(type: Class<T>) = ViewModelFactory(app).create(type)

    @Test
    fun postsPageCollectionProductAndKeyword() {
        val posts = create(PostsViewModel::class.java)
        val titles = ArrayList<String?>()
        posts.loadPosts(PostsRequest()) { _, _, _, title, _ -> titles += title }
        var pages: androidx.paging.PagedList<posts.Post>? = null
        posts.postsLiveData.observeForever { pages = it }
        // The backend pages posts ten at a time. Calling loadAround on the last loaded index, 9,
        // makes the paged list ask for page 2. The test expects page 2 to hold one post, giving 11
        // in all.
        await("first page") { pages?.takeIf { it.size == 10 } }!!.loadAround(9)
        await("second page") { pages?.takeIf { it.size == 11 } }
        // The backend picks the title from the category name if there is one, else "Results for"
        // plus the query, else "All posts". The title collected from the last load is therefore
        // expected to be the plain fallback.
        assertEquals("All posts", titles.last())

        // Only the ending is compared, so the check does not depend on the host or the free port
        // the backend was given.
        assertTrue(answer { ok, error -> posts.fetchCollection("summer", ok, error) }.getOrThrow().endsWith("/collections/summer"))
        val product = answer { ok, error -> posts.fetchProduct("p100", ok, error) }.getOrThrow()
        // The backend counts reviewCount from the reviews it holds for p100 at call time. Every
        // test starts a new backend from the seed, so reviews posted in other tests do not change
        // this number.
        assertEquals(12, JSONObject(product.string()).getInt("reviewCount"))

        // The backend accepts a keyword request only when the email contains '@', and it echoes
        // the keyword and email in its message. The view model is expected to show that message as
        // a toast.
        posts.submitKeywordRequest(app, "linen", "ada@example.com")
        assertEquals("We'll email ada@example.com when \"linen\" is available", await("toast") { ShadowToast.getTextOfLatestToast() })
        // "nobody" has no '@', so the backend answers 400. The toast is then expected to show the
        // app's generic JSON error text rather than the backend's message.
        posts.submitKeywordRequest(app, "linen", "nobody")
        // takeIf keeps polling because the success toast stays the latest one until the error
        // toast replaces it.
        await("error toast") { ShadowToast.getTextOfLatestToast().takeIf { it == app.getString(R.string.error_while_fetching_json) } }
    }

    @Test
    fun reservationsCheckOutClaimAndFetch() {
        val reservations = create(ReservationViewModel::class.java)
        val base = backend.url + "api/reservations"
        // The checkout takes 2 off p100's stock. The reservation id is "R-" plus a counter shared
        // by every id the backend makes. That counter starts at 1000 and is incremented before
        // use, so a new id is 1001 or more and its value is never asserted directly.
        val checkout = answer { ok, error -> reservations.checkout("$base/checkout", CheckoutRequest("p100", 2, "ada@example.com"), ok, error) }.getOrThrow()
        val claim = ReservationClaimRequest(checkout.reservationId!!, "ada@example.com")
        assertTrue(answer { ok, error -> reservations.claimReservation("$base/claim", claim, ok, error) }.getOrThrow().claimed)
        // The backend answers a repeat claim with HTTP 200 and status already_claimed. The test
        // still expects a failure carrying the backend's message, so the view model must treat
        // that status as an error.
        val again = answer { ok, error -> reservations.claimReservation("$base/claim", claim, ok, error) }
        assertEquals("Reservation ${checkout.reservationId} was already claimed", again.exceptionOrNull()!!.message)
        // R-1 is not in the store, so the backend answers 404 and the error is expected to carry
        // its JSON message.
        val missing = answer { ok, error -> reservations.claimReservation("$base/claim", ReservationClaimRequest("R-1", null), ok, error) }
        assertEquals("Reservation not found", missing.exceptionOrNull()!!.message)
        assertTrue(answer { ok, error -> reservations.fetchReservation("$base/${checkout.reservationId}", ok, error) }.getOrThrow().claimed)

        // No email has been saved yet, so the request lacks the email query parameter and the
        // backend rejects it with 400.
        val noUser = answer { ok, error -> reservations.fetchReservationByEmail(base, ok, error) }
        assertEquals("email is required", noUser.exceptionOrNull()!!.message)
        // commit writes synchronously, so the next call already sees the saved email. apply would
        // write in the background.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("email", "ada@example.com").commit()
        val mine = answer { ok, error -> reservations.fetchReservationByEmail(base, ok, error) }.getOrThrow()
        // The backend lists matching reservations in store order. The seeded R-1000 comes first,
        // then the reservation appended by the checkout above.
        assertEquals(listOf("R-1000", checkout.reservationId), mine.reservations.map { it.reservationId })

        // With the server stopped, every call must reach its error callback. Otherwise answer
        // would wait ten seconds and fail with a timeout.
        backend.stop()
        assertTrue(answer { ok, error -> reservations.claimReservation("$base/claim", claim, ok, error) }.isFailure)
        assertTrue(answer { ok, error -> reservations.fetchReservation("$base/${checkout.reservationId}", ok, error) }.isFailure)
        assertTrue(answer { ok, error -> reservations.fetchReservationByEmail(base, ok, error) }.isFailure)
    }

    @Test
    fun rewardsSpendAndEarnPoints() {
        val rewards = create(RewardsViewModel::class.java)
        // For any customer the backend lists every reward rule, so the size equals the number of
        // seeded rules.
        assertEquals(4, answer { ok, error -> rewards.fetchRewardsByEmail("ada@example.com", ok, error) }.getOrThrow().rewards.size)
        // The points in the answer are the balance left after rule 3's cost is taken off. The
        // later birthdate and balance checks build on this value.
        val applied = answer { ok, error -> rewards.applyRule(3, "ada@example.com", ok, error) }.getOrThrow()
        assertEquals(300, applied.points)
        // The backend refuses this redemption, either for too few points or for no rule of that
        // type. It checks before subtracting, so the balance stays at 300.
        assertTrue(answer { ok, error -> rewards.redeemEarnPoints("ada@example.com", "percentage", ok, error) }.isFailure)
        // A first birthdate adds the store's birthday bonus once (here 300 to 400). A second
        // submission would only overwrite the date and add nothing.
        assertEquals(400, answer { ok, error -> rewards.submitBirthdate("ada@example.com", "1815-12-10", ok, error) }.getOrThrow().points)
        assertEquals(400, answer { ok, error -> rewards.fetchPointsByEmail("ada@example.com", ok, error) }.getOrThrow().points)

        val listed = answer { ok, error -> rewards.fetchRewards(APP_ID, "c-1", ok, error) }.getOrThrow()
        // For each rule the backend reports the last discount code the customer redeemed. A match
        // here shows that customer c-1 is the same account as the email used above.
        assertEquals(applied.discountCode, listed.rewards.single { it.ruleId == 3 }.discountCode)
        val credits = answer { ok, error -> rewards.retrieveStoreCredits(APP_ID, "c-1", RewardsRetriveStoreCredits("USD"), ok, error) }
        // The amount is read from the customer's store credits for the requested currency; a
        // currency the customer lacks would give 0.0. A delta of 0.0 demands an exact match.
        assertEquals(25.0, JSONObject(credits.getOrThrow().string()).getDouble("amount"), 0.0)

        // offline clears the shadowed active network. The view model is then expected to fail with
        // its own NO INTERNET CONNECTION message before any request is made.
        offline()
        assertEquals("NO INTERNET CONNECTION", answer { ok, error -> rewards.fetchRewards(APP_ID, "c-1", ok, error) }.exceptionOrNull()!!.message)
    }
}
