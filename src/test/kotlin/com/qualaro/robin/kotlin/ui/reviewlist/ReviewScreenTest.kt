/*
 * Runs the product review screen against the backend. The tests cover the price header, reviews
 * paged five at a time by cursor, posting a review from the form dialog, voting and the media
 * popup. They also cover the older ReviewAdapter behind AppConfig.oldReviewPageEnabled and the
 * vote type each adapter sends. open builds one activity per product and waits for its fragment.
 * rows and row lay the RecyclerView out at a fixed size so row views exist under Robolectric.
 * AppConfig flags are global, so they are reset after each test.
 */
package com.qualaro.robin.kotlin.ui.reviewlist

import adapters.ReviewAdapter
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.viewmodel.ReviewViewModel
import com.qualaro.model.AppConfig
import com.qualaro.robin.kotlin.R
import com.qualaro.robin.kotlin.data.model.response.Review
import com.qualaro.robin.kotlin.ui.reviewlist.adapter.ReviewAdapterNewKt
import com.qualaro.robin.kotlin.ui.reviewlist.fragment.ReviewFragmentKt
import databinding.ReviewItemBinding
import factory.ViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.BackendTest

class ReviewScreenTest : BackendTest() {
    @After
    fun resetFlags() {
        AppConfig.oldReviewPageEnabled = false
        AppConfig.showDiscountValue = false
    }

    private fun open(productId: String): ReviewFragmentKt {
        val activity = Robolectric.buildActivity(
            ProductReviewActivity::class.java, Intent().putExtra(ProductReviewActivity.EXTRA_PRODUCT_ID, productId)
        ).setup().get()
        // Polls until the activity has added its first fragment. The nullable cast lets the empty
        // case, where there is no fragment yet, keep the wait going.
        return await("the screen") { activity.supportFragmentManager.fragments.firstOrNull() as ReviewFragmentKt? }
    }

    /** Waits until the list holds count rows. */
    private fun ReviewFragmentKt.rows(count: Int): RecyclerView =
        await("$count rows") { binding.rvReviews.takeIf { it.adapter!!.itemCount == count } }.also { it.row(0) }

    /** Lays the list out and gives the row at position. */
    private fun RecyclerView.row(position: Int): ReviewItemBinding {
        // An exact 480 by 4000 pixel measure gives the list room for several rows.
        // findViewByPosition finds only rows that this layout pass has placed.
        measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        layout(0, 0, 480, 4000)
        return ReviewItemBinding(layoutManager!!.findViewByPosition(position)!!)
    }

    /**
     * The latest toast stays the same until a new one appears, so the wait goes on until it equals
     * text.
     */
    private fun toast(text: String) = await(text) { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

    @Test
    fun productScreenShowsHeaderPagesAndPostsReviews() {
        val screen = open("p100")
        with(screen.binding) {
            assertEquals("Linen shirt", ratingHeader.tvProductName.text.toString())
            assertEquals("150.00", tvSellingPrice.text.toString())
            assertEquals("200.00", tvRetailPrice.text.toString())
            assertTrue(tvRetailPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
            // 25% is the markdown (200 − 150) / 200 between the retail and selling prices above.
            assertEquals("25% OFF", tvDiscount.text.toString())
            assertEquals("Based on 12 ratings", ratingHeader.tvReviewCount.text.toString())
        }
        // Each scroll to the end asks for the page after the last review id. With five per page
        // and 12 reviews, the list grows 5, 10, 12.
        screen.rows(5).scrollBy(0, 10_000)
        screen.rows(10).scrollBy(0, 10_000)
        screen.rows(12).scrollBy(0, 10_000)
        // After 12, the backend reports no next page, and the screen shows this toast instead of
        // loading more.
        toast("No more reviews")

        screen.binding.ratingHeader.reviewButton.performClick()
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<RatingBar>(R.id.rbReview).rating = 4f
        form.findViewById<EditText>(R.id.etTitle).setText("Still great")
        form.findViewById<EditText>(R.id.etName).setText("Zoe")
        form.findViewById<View>(R.id.btnSubmitReview).performClick()
        // The form's rating, title and name go to the backend, which appends the review to p100's
        // reviews.
        toast("Thanks for your review")
        val reviews = ViewModelFactory(app).create(ReviewViewModel::class.java)
        // Starting after cursor r12, the last seeded review, the next page holds only the review
        // just posted.
        val next = answer { ok, error -> reviews.fetchReviews("p100", 3, "r12", ok, error) }.getOrThrow()
        assertEquals("Still great", next.reviews.single().title)
    }

    @Test
    fun reviewRowsVoteAndOpenTheirMedia() {
        val list = open("p100").rows(5)
        val first = list.row(0)
        assertEquals("Alice M.", first.customerNameText.text.toString())
        // Five media items with three thumbnails shown in the row leave 3 + 2 = 5, hence "+2
        // More". The popup pager holds all five.
        assertEquals("+2 More", first.moreMediaText.text.toString())
        assertEquals(3, first.mediaRecyclerView.adapter!!.itemCount)
        first.moreMediaText.performClick()
        assertEquals(5, popup().adapter!!.count)
        first.mediaRecyclerView.layoutManager!!.findViewByPosition(2)!!.performClick()
        // Tapping the third thumbnail opens the popup at index 2.
        assertEquals(2, popup().currentItem)

        list.row(1).upVoteButton.performClick()
        toast("Thanks for your vote")
        // The row binding is fetched again on every poll because the adapter may rebind the
        // position to a new view.
        await("the upvote") { list.row(1).takeIf { it.votesUpText.text == "1" } }
        list.row(1).downVoteButton.performClick()
        // On an upvoted review, downvote sends swap-to-downvote. The backend turns votes 1 and 0
        // into 0 and 1.
        await("the swap") { list.row(1).takeIf { it.votesUpText.text == "0" && it.votesDownText.text == "1" } }

        AppConfig.oldReviewPageEnabled = true
        val old = open("p100").rows(5)
        assertTrue(old.adapter is ReviewAdapter)
        assertEquals(listOf("r1", "r2", "r3", "r4", "r5"), (old.adapter as ReviewAdapter).reviews.map { it.id })
        // The older adapter shows the full customer name, while the newer one shows the shorter
        // form checked above.
        assertEquals("Alice Martin", old.row(0).customerNameText.text.toString())
    }

    @Test
    fun loadersHideWhenAFetchFailsOrNoReviewsAreLeft() {
        val screen = open("p100")
        offline()
        screen.rows(5)
        // The expected text is the Throwable's toString, class name included. The progress bar
        // must be hidden after the failure.
        toast("java.lang.Throwable: NO INTERNET CONNECTION")
        assertEquals(View.GONE, screen.binding.progressBar.visibility)
        open("p300")
        // The test expects p300 to have no reviews, so the first answer already reports no next
        // page and the loading dialog must close.
        toast("No more reviews")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        open("p100")
        // A new screen opened while offline fails its first fetch, and its loading dialog must
        // close as well.
        toast("java.lang.Throwable: NO INTERNET CONNECTION")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * The media popup is the latest dialog, and its ViewPager holds the media.
     */
    private fun popup() = ShadowDialog.getLatestDialog().findViewById<ViewPager>(R.id.viewPager)

    @Test
    fun priceShowsDiscountOnlyBelowRetail() {
        with(open("p200").binding) {
            assertEquals("40.00", tvSellingPrice.text.toString())
            // p200 has no retail price above its selling price, so both the struck-through retail
            // price and the discount are hidden.
            assertEquals(View.GONE, tvRetailPrice.visibility)
            assertEquals(View.GONE, tvDiscount.visibility)
        }
        AppConfig.showDiscountValue = true
        // With showDiscountValue set, p100 shows the amount 200 − 150 = 50.00 instead of the
        // percentage.
        assertEquals("50.00 OFF", open("p100").binding.tvDiscount.text.toString())
    }

    @Test
    fun voteTypesFollowTheReviewsState() {
        var sent = ""
        val onVote = { _: String, type: String, _: Review -> sent = type }
        val adapters = listOf(ReviewAdapterNewKt(app, onVote, "p100"), ReviewAdapter(app, { _, _ -> }, onVote, "p100"))
        // The expected types are keyed by vote state. With no vote, both buttons send plain votes.
        // An existing vote turns its own button into a cancel and the other button into a swap.
        val cases = mapOf(
            Review("r", upVoted = null) to listOf("upvote", "downvote"),
            Review("r", upVoted = true) to listOf("upvote-cancel", "swap-to-downvote"),
            Review("r", downVoted = true) to listOf("swap-to-upvote", "downvote-cancel")
        )
        // Both adapters must send the same types. Each case appends a review and binds it at the
        // last position, so every case gets its own row.
        for (adapter in adapters) for ((review, types) in cases) {
            // The cast lets createViewHolder and bindViewHolder be called the same way on both
            // adapter types.
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).let {
                (it as? ReviewAdapterNewKt)?.reviews?.add(review) ?: (it as ReviewAdapter).reviews.add(review)
                val holder = it.createViewHolder(FrameLayout(app), 0)
                it.bindViewHolder(holder, it.itemCount - 1)
                val row = ReviewItemBinding(holder.itemView)
                row.upVoteButton.performClick()
                assertEquals(types[0], sent)
                row.downVoteButton.performClick()
                // The second click is judged against the review's starting state. The test
                // therefore expects the first click not to change the bound review's vote flags.
                assertEquals(types[1], sent)
            }
        }
    }
}
