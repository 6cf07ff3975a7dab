/*
 * Checks the notification and rewards adapters and the wishlist under Robolectric on a blank
 * activity. The rows helper lays out an adapter's rows and hands back their holders, the tests
 * click their views, and opened reads which product screen a click started. The rewards rows are
 * built lazily against a ViewPager2 with 900 user points, so each test that uses them gets its own
 * set.
 */
package app

import android.app.Activity
import android.content.ClipboardManager
import android.database.DatabaseUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.notification.NotificationAdapter
import app.rewards.RewardsAdapter
import app.wishlist.WishlistManager
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.R
import com.qualaro.robin.kotlin.data.model.response.NotificationItem
import com.qualaro.robin.kotlin.data.model.response.RewardItem
import com.qualaro.robin.kotlin.ui.reviewlist.ProductReviewActivity as Screen
import h9.WishlistRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotificationRewardsWishlistTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Pops the next started activity, so each read sees a new launch or null; the pair holds its
     * product id extra and its source extra.
     */
    private val opened get() = shadowOf(activity).nextStartedActivity?.let { it.getStringExtra(Screen.EXTRA_PRODUCT_ID) to it.getStringExtra(Screen.EXTRA_SOURCE) }

    private fun <H : RecyclerView.ViewHolder> rows(adapter: RecyclerView.Adapter<H>): List<H> {
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        // A measure spec of 0 is unspecified, so the list grows to fit every row and
        // findViewHolderForAdapterPosition finds a holder for each position.
        list.measure(0, 0)
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return List(adapter.itemCount) { list.findViewHolderForAdapterPosition(it) as H }
    }

    @Test
    fun notificationRowsShowAndOpenTheirProduct() {
        val items = arrayListOf(NotificationItem("Linen is back", "product", "p100", "In your size"), NotificationItem("Sale", "collection", "summer"))
        val rows = rows(NotificationAdapter(items, activity, activity))
        assertEquals("Linen is back: In your size", "${rows[0].title.text}: ${rows[0].message.text}")
        rows[0].card.performClick()
        assertEquals("p100" to "Notification Fragment", opened)
        rows[1].card.performClick()
        // A "collection" notification starts no screen.
        assertNull(opened)
    }

    private val pager = ViewPager2(activity)
    private var approved: Pair<Int, Int>? = null
    private val rewards by lazy {
        val adapter = RewardsAdapter(activity, activity, pager) { ruleId, position, _ -> approved = ruleId to position }
        pager.adapter = adapter
        // There are six rewards. The fourth costs exactly the 900 points set below and still
        // offers Redeem, the fifth costs 5000 and offers Earn, and the sixth already has a code,
        // so it offers Copy.
        adapter.getRewards() += listOf(
            RewardItem(1, "", "fixed_amount", "5", 500), RewardItem(2, "", "percentage", "10", 800),
            RewardItem(3, "", "free_shipping", "8", 300), RewardItem(4, "", "gift_card", "20", 900),
            RewardItem(5, "", "fixed_amount", "50", 5000), RewardItem(6, "", "fixed_amount", "5", 500, "SAVE5")
        )
        adapter.setUserPoints(900)
        rows(adapter)
    }

    @Test
    fun rewardRowsOfferRedeemEarnOrCopy() {
        assertEquals(listOf("Redeem", "Redeem", "Redeem", "Redeem", "Earn", "Copy"), rewards.map { it.redeemButton.text })
        assertEquals(listOf("Redeem for 500 points", "Earn 5000 points to redeem", "SAVE5"), listOf(0, 4, 5).map { rewards[it].discountCodeView.text })
        rewards[5].redeemButton.performClick()
        assertEquals("SAVE5", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("Copied", rewards[5].redeemButton.text)
        rewards[4].redeemButton.performClick()
        // Earn moves the pager to its second page.
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun redeemAsksByTypeAndApproveCallsBack() {
        val redeem = rewards.take(4).onEach { it.redeemButton.performClick() }
        // Free shipping names its value as a cap and no points, and the gift card shows no
        // message.
        assertEquals(listOf("Get 5 off for 500 points?", "Get 10% off for 800 points?", "Get free shipping (up to 8)", ""),
            redeem.map { it.redeemMessage.text.toString() })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), redeem.map { it.redeemLayout.visibility })
        // The gift card is clicked last, so the latest dialog is the one carrying the redeem info
        // text.
        assertEquals(activity.getString(R.string.reward_redeem_info), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        redeem[1].rejectButton.performClick()
        assertEquals(View.GONE, redeem[1].redeemLayout.visibility)
        redeem[0].approveButton.performClick()
        // The callback receives the reward's rule id, 1, and its row position, 0.
        assertEquals(1 to 0, approved)
        assertEquals(View.VISIBLE to View.GONE, redeem[0].loader.visibility to redeem[0].approveButton.visibility)
        (pager.adapter as RewardsAdapter).bindViewHolder(redeem[0], 0)
        assertEquals(View.GONE to View.VISIBLE, redeem[0].loader.visibility to redeem[0].approveButton.visibility)
    }

    @Test
    fun wishlistAddAndRemoveStoreAndDeleteTheRecord() {
        val wishlist = WishlistManager(activity, "Wishlist")
        val product = Product("p100", isFavorite = true)
        val record = WishlistRecord("p100-s")
        // Counts the rows in the same wishlist.db table that WishlistDb writes.
        val stored = { activity.openOrCreateDatabase("wishlist.db", 0, null).use { DatabaseUtils.queryNumEntries(it, "wishlist") } }
        wishlist.add(product, record)
        assertEquals(1L to "Added to your wishlist", stored() to ShadowToast.getTextOfLatestToast())
        val icon = ImageView(activity).also { wishlist.remove(product, record, it) }
        assertEquals(0L to "Removed from your wishlist", stored() to ShadowToast.getTextOfLatestToast())
        // Removing also clears the product's favourite flag and sets the favourite-border drawable
        // on the passed icon.
        assertEquals(false to R.drawable.ic_baseline_favorite_border_36, product.isFavorite to shadowOf(icon.drawable).createdFromResId)
        wishlist.open(product)
        // The source given to WishlistManager travels as the screen's source extra.
        assertEquals("p100" to "Wishlist", opened)
    }
}
