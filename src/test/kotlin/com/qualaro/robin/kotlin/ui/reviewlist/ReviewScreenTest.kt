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
        return await("the screen") { activity.supportFragmentManager.fragments.firstOrNull() as ReviewFragmentKt? }
    }

    /** Lays the list out and waits until it holds count rows. */
    private fun ReviewFragmentKt.rows(count: Int): RecyclerView = await("$count rows") {
        binding.rvReviews.takeIf { it.adapter!!.itemCount == count }
    }.apply {
        measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        layout(0, 0, 480, 4000)
    }

    private fun RecyclerView.row(position: Int) =
        ReviewItemBinding(layoutManager!!.findViewByPosition(position)!!)

    private fun toast(text: String) = await(text) { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

    @Test
    fun productScreenShowsHeaderPagesAndPostsReviews() {
        val screen = open("p100")
        with(screen.binding) {
            assertEquals("Linen shirt", ratingHeader.tvProductName.text.toString())
            assertEquals("150.00", tvSellingPrice.text.toString())
            assertEquals("200.00", tvRetailPrice.text.toString())
            assertTrue(tvRetailPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
            assertEquals("25% OFF", tvDiscount.text.toString())
            assertEquals("Based on 12 ratings", ratingHeader.tvReviewCount.text.toString())
        }
        screen.rows(5).scrollBy(0, 10_000)
        screen.rows(10).scrollBy(0, 10_000)
        screen.rows(12).scrollBy(0, 10_000)
        toast("No more reviews")

        screen.binding.ratingHeader.reviewButton.performClick()
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<RatingBar>(R.id.rbReview).rating = 4f
        form.findViewById<EditText>(R.id.etTitle).setText("Still great")
        form.findViewById<EditText>(R.id.etName).setText("Zoe")
        form.findViewById<View>(R.id.btnSubmitReview).performClick()
        toast("Thanks for your review")
        val reviews = ViewModelFactory(app).create(ReviewViewModel::class.java)
        val next = answer { ok, error -> reviews.fetchReviews("p100", 3, "r12", ok, error) }.getOrThrow()
        assertEquals("Still great", next.reviews.single().title)
    }
}
