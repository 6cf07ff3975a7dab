/*
 * Runs each ReviewViewModel call against the backend through BackendTest's answer helper. It
 * checks fetched pages, votes, detail, point redemption and posting, then how paging chooses
 * between a cursor and a page number, and that HTTP and network failures reach the error callback.
 */
package app.viewmodel

import factory.ViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import request.ProductReviewRequest
import request.VoteAnswerRequest
import retrofit2.HttpException
import testing.BackendTest

class ReviewCallsTest : BackendTest() {
    /**
     * Lazy, so the view model is created on first use inside a test.
     */
    private val viewModel by lazy { ViewModelFactory(app).create(ReviewViewModel::class.java) }

    @Test
    fun reviewCallsReachTheBackend() {
        val first = answer { ok, error -> viewModel.fetchReviews("p100", 1, "", ok, error) }.getOrThrow()
        assertEquals(listOf("r1", "r2", "r3", "r4", "r5"), first.reviews.map { it.id })
        // The cursor returned is the id of the page's last review.
        assertEquals("r5", first.cursor)

        val voted = answer { ok, error -> viewModel.voteAnswer("r2", VoteAnswerRequest("upvote"), ok, error) }.getOrThrow()
        assertEquals(1, voted.reviews.single().votesUp)

        val detail = answer { ok, error -> viewModel.fetchReviewDetail("p100", "r1", ok, error) }.getOrThrow()
        assertEquals(3, detail.review!!.images!!.size)

        val redeemed = answer { ok, error -> viewModel.redeemPoints("ada@example.com", "fixed_amount", ok, error) }.getOrThrow()
        assertEquals(100, redeemed.points)

        val review = ProductReviewRequest("p200", 5, "Great", "Holds everything", "Zoe", "ada@example.com")
        val posted = answer { ok, error -> viewModel.postReview(review, ok, error) }.getOrThrow().reviews.single()
        val later = answer { ok, error -> viewModel.fetchReviews("p200", 1, "", ok, error) }.getOrThrow()
        // A posted review shows up last on its product's first page.
        assertEquals(posted.id, later.reviews.last().id)
        assertEquals(true, later.reviews.last().isVerifiedBuyer)
    }

    @Test
    fun aCursorWinsOverThePageNumber() {
        // Page 9 is ignored: with cursor r10, the answer starts right after r10.
        val afterCursor = answer { ok, error -> viewModel.fetchReviews("p100", 9, "r10", ok, error) }.getOrThrow()
        assertEquals(listOf("r11", "r12"), afterCursor.reviews.map { it.id })
        assertFalse(afterCursor.hasNextPage!!)
        val byPage = answer { ok, error -> viewModel.fetchReviews("p100", 2, "", ok, error) }.getOrThrow()
        // Without a cursor, page 2 starts at r6, so pages hold five reviews: (2 − 1) × 5 + 1 = 6.
        assertEquals("r6", byPage.reviews.first().id)
        assertTrue(byPage.hasNextPage!!)
    }

    @Test
    fun failuresReachTheErrorBlock() {
        // This redemption is refused with HTTP 400, as is the unknown vote type below.
        val poor = answer { ok, error -> viewModel.redeemPoints("bob@example.com", "fixed_amount", ok, error) }
        assertEquals(400, (poor.exceptionOrNull() as HttpException).code())
        val vote = answer { ok, error -> viewModel.voteAnswer("r2", VoteAnswerRequest("sideways"), ok, error) }
        assertEquals(400, (vote.exceptionOrNull() as HttpException).code())

        offline()
        val offline = answer { ok, error -> viewModel.fetchReviews("p100", 1, "", ok, error) }
        assertEquals("NO INTERNET CONNECTION", offline.exceptionOrNull()!!.message)
    }
}
