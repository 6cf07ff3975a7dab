/*
 * Drives ProductListActivity, opened with the "guide" query, against the backend. Clicking a
 * product row must start the review screen with the product id and the query as its source. The
 * variants button must show the progress bar and then a DialogFragment tagged "search" listing
 * each variant. A variants answer without a name must produce the generic error toast. The
 * activity is built lazily on first use, and the fragment is looked up from it on every access.
 */
package com.qualaro.robin.kotlin.ui.productlist

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.R
import com.qualaro.robin.kotlin.ui.productlist.fragment.ProductListFragment
import com.qualaro.robin.kotlin.ui.reviewlist.ProductReviewActivity as Screen
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.BackendTest

class ProductListTest : BackendTest() {
    private val activity by lazy {
        Robolectric.buildActivity(ProductListActivity::class.java,
            Intent(app, ProductListActivity::class.java).putExtra(ProductListFragment.EXTRA_QUERY, "guide")).setup().get()
    }
    private val fragment get() = activity.supportFragmentManager.findFragmentById(android.R.id.content) as ProductListFragment

    @Test
    fun aRowOpensItsProductAndShowsItsVariants() {
        // Rows exist only after the backend has answered and a layout pass has run, so the holder
        // at position 0 is polled.
        val row = await("rows") { activity.findViewById<RecyclerView>(R.id.rvProducts).findViewHolderForAdapterPosition(0) }.itemView
        assertEquals("Linen care guide", row.findViewById<TextView>(R.id.tvProductName).text)
        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        // Both extras are compared as one pair, so a failure shows the two values together.
        assertEquals("p100" to "guide", opened.getStringExtra(Screen.EXTRA_PRODUCT_ID) to opened.getStringExtra(Screen.EXTRA_SOURCE))

        row.findViewById<View>(R.id.btnVariants).performClick()
        // The progress bar is checked before any await, because await idles the looper and would
        // let the variants answer arrive and hide it.
        assertEquals(View.VISIBLE, fragment.binding.progressBar.visibility)
        val sheet = await("the sheet") { activity.supportFragmentManager.findFragmentByTag("search") as DialogFragment? }
        val variants = (sheet.dialog as AlertDialog).listView.adapter
        // Each variant line reads size · price · stock state, in the order of the dialog adapter's
        // items.
        assertEquals(listOf("S · 150.0 · in stock", "M · 150.0 · sold out"), List(variants.count) { variants.getItem(it) })
    }

    @Test
    fun aProductWithoutNameShowsTheErrorToast() {
        // The listener is called directly with an empty JSON body, so no request is made. The body
        // has no product name, which is the case that should produce the generic error toast.
        ProductListFragment.VariantsResponseListener(Product("p100"), fragment)(ResponseBody.create(null, "{}"))
        assertEquals(app.getString(R.string.generic_error_message), ShadowToast.getTextOfLatestToast())
    }
}
