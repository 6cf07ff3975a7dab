/*
 * Starts ReelsActivity against the backend, which serves reels three per page. The tests check the
 * first page, the loading of the next page when the list is scrolled to its end, and that a
 * recreated activity holds a single list. They also check that a failed load shows a toast and
 * keeps the rows already loaded. start must run first because it sets list, which the other
 * helpers read.
 */
package com.qualaro.robin.kotlin.ui.reels

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import com.qualaro.robin.kotlin.R
import testing.BackendTest

class ReelsActivityTest : BackendTest() {
    private lateinit var list: RecyclerView

    private fun start() {
        val activity = Robolectric.buildActivity(ReelsActivity::class.java).setup().get()
        assertEquals("Reels", activity.supportActionBar!!.title)
        // The activity puts the RecyclerView as the first child of frReels.
        list = activity.findViewById<ViewGroup>(R.id.frReels).getChildAt(0) as RecyclerView
        // Polls until at least one row has been laid out.
        await("the first page") { list.takeIf { it.childCount > 0 } }
    }

    /** The titles of the rows on screen. */
    private fun rows() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvReelTitle).text.toString() }

    /**
     * Scrolling 100,000 pixels reaches the last row whatever the row height, and reaching the end
     * is what asks for the next page.
     */
    private fun scrollToEnd() = list.scrollBy(0, 100_000)

    @Test
    fun showsReelsAndLoadsTheNextPageAtTheEnd() {
        start()
        assertEquals("Linen shirt, three ways", rows().first())
        assertEquals(3, list.adapter!!.itemCount)
        scrollToEnd()
        // Two pages of three reels each give six items.
        await("the second page") { list.takeIf { it.adapter!!.itemCount == 6 } }
        scrollToEnd()
        assertEquals("Caring for linen", rows().last())
    }

    @Test
    fun aRecreatedScreenKeepsOneList() {
        // recreate destroys the activity and builds it again. A single child in frReels shows the
        // list was not added a second time.
        val activity = Robolectric.buildActivity(ReelsActivity::class.java).setup().recreate().get()
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.frReels).childCount)
    }

    @Test
    fun aFailedLoadShowsItsErrorAndKeepsTheList() {
        start()
        // Once the server is stopped, the next-page request cannot connect. The toast is expected
        // to carry the connection error's text.
        backend.stop()
        scrollToEnd()
        val toast = await("a toast") { ShadowToast.getTextOfLatestToast() }
        assertTrue(toast.contains("Failed to connect"))
        // The failed page adds nothing, so the three reels from the first page remain and the last
        // row is still the third reel.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("How our wool is spun", rows().last())
    }
}
