/*
 * Binds reward items to cards with one button. Depending on the reward and the user's points, the
 * button copies an existing discount code, opens a confirm panel for redeeming, or moves the pager
 * to its earn page. Binding picks the button label, and clicks dispatch on that same label, so the
 * three translated labels resolved at construction link the two steps. Approving in the panel
 * shows a loader and passes the rule id, position and item to onRedeemReward. A later
 * setSelectedPosition rebinds every row, which clears the loader and turns that row's button into
 * a copy button.
 */
package app.rewards

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.qualaro.robin.kotlin.R
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.RewardItem
import com.qualaro.widget.other.FontButton
import com.qualaro.widget.other.FontTextView
import e9.ItemRewardBinding
import pc.RewardKeys
import core.DiscountHelper
import utils.CommonUtils
import helper.LanguageHelper

class RewardsAdapter(
    private val mContext: Context,
    private val activity: Activity,
    private val viewPager: ViewPager2,
    private val onRedeemReward: (Int, Int, RewardItem) -> Unit
) : RecyclerView.Adapter<RewardsAdapter.RewardViewHolder>() {
    /**
     * Backing list, returned as-is by getRewards; nothing here adds to it, so changes appear only
     * after the caller notifies the adapter.
     */
    private var rewards: MutableList<RewardItem> = mutableListOf()
    /**
     * -1 means no row is selected; otherwise the row at this position is forced to show the copy
     * button on bind.
     */
    private var selectedPosition: Int = -1
    /**
     * Read only during binding; setUserPoints does not notify, so a new value shows on the next
     * rebind.
     */
    private var userPoints: Int = 0
    /**
     * The labels are resolved once so the text onBindViewHolder puts on the button compares equal
     * to these fields in handleButtonClick.
     */
    private val redeemLabel = LanguageHelper.fetchTranslation(
        RewardKeys.redeemLabelKey(),
        mContext.resources.getString(R.string.str_redeem)
    )
    private val earnLabel = LanguageHelper.fetchTranslation(
        RewardKeys.earnLabelKey(), mContext.resources.getString(R.string.str_earn)
    )
    private val copyLabel = LanguageHelper.fetchTranslation(
        RewardKeys.copyLabelKey(), mContext.resources.getString(R.string.copy_button_title)
    )
    private var boundButton: FontButton? = null
    private var boundLayout: RelativeLayout? = null

    /**
     * Caches the binding's views once per holder so binding does not look them up again.
     */
    inner class RewardViewHolder(view: ItemRewardBinding) :
        RecyclerView.ViewHolder(view.root) {
        val rewardImage: AppCompatImageView = view.ivRewardImage
        val titleView: FontTextView = view.tvRewardTitle
        val discountCodeView: FontTextView = view.tvRewardDiscountCode
        val redeemMessage: FontTextView = view.tvRedeemMsg
        val redeemButton: FontButton = view.btnReward
        val rejectButton: AppCompatImageView = view.imgRejectButton
        val approveButton: AppCompatImageView = view.imgApproveButton
        val redeemLayout: RelativeLayout = view.rlRedeemLayout
        val loader: ProgressBar = view.redeemLoader
    }


    // The button's current label decides whether it copies, redeems or switches to the earn page.
    private fun handleButtonClick(
        holder: RewardViewHolder,
        item: RewardItem,
        rewardAmount: String,
        points: String,
        it: View
    ) {
        // Matching is by equality with the cached labels; any other text, such as the copied label
        // after a copy, matches no branch and the click does nothing.
        when (holder.redeemButton.text) {
            copyLabel -> {
                val clipboard =
                    mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText(android.R.attr.label.toString(), item.discountCode)
                clipboard!!.setPrimaryClip(clip)
                // After relabelling, further taps do nothing until a rebind restores the copy
                // label.
                holder.redeemButton.text = LanguageHelper.fetchTranslation(
                    RewardKeys.copiedKey(),
                    mContext.resources.getString(R.string.str_copied)
                )
            }

            redeemLabel -> {
                // Each known type opens the confirm panel and fills its template: with
                // rewardAmount "10" and points 500, "{{rewardAmount}}" becomes "10" and
                // "{{points}}" becomes "500".
                val message: String = when (item.type) {
                    "fixed_amount" -> {
                        holder.redeemLayout.visibility = View.VISIBLE
                        LanguageHelper.fetchTranslation(
                            RewardKeys.currencyKey(),
                            mContext.resources.getString(R.string.growave_rewards_page_label_get_reward_currency)
                        )
                            .replace(rewardAmount, item.rewardAmount!!)
                            .replace(points, item.points.toString())
                    }

                    "percentage" -> {
                        holder.redeemLayout.visibility = View.VISIBLE
                        LanguageHelper.fetchTranslation(
                            RewardKeys.percentageKey(),
                            mContext.resources.getString(R.string.growave_rewards_page_label_get_reward_percentage)
                        )
                            .replace(rewardAmount, item.rewardAmount!!)
                            .replace(points, item.points.toString())
                    }

                    "free_shipping" -> {
                        holder.redeemLayout.visibility = View.VISIBLE
                        // Free shipping fills only the amount placeholder; a points placeholder in
                        // this template would stay literal.
                        LanguageHelper.fetchTranslation(
                            RewardKeys.freeShippingKey(),
                            mContext.resources.getString(R.string.growave_rewards_page_label_get_free_shipping)
                        )
                            .replace(rewardAmount, item.rewardAmount!!)
                    }

                    else -> {
                        // Any other type shows only an informational alert and returns before the
                        // message is set, without opening the panel.
                        DiscountHelper.showAlert(
                            activity,
                            LanguageHelper.fetchTranslation(
                                RewardKeys.redeemInfoKey(),
                                mContext.resources.getString(R.string.reward_redeem_info)
                            ),
                            mContext.resources.getString(R.string.alert_positive_ok),
                            { }
                        )
                        return
                    }
                }
                holder.redeemMessage.text = message
            }

            earnLabel -> {
                // Index 1 of the pager is used as the earn page.
                viewPager.currentItem = 1
            }
        }
    }


    private fun hideRedeemLayout(holder: RewardViewHolder, it: View) {
        // Only the panel is hidden; the button keeps the redeem label, so tapping it again reopens
        // the panel.
        holder.redeemLayout.visibility = View.GONE
    }


    private fun startRedeem(
        holder: RewardViewHolder,
        item: RewardItem,
        position: Int,
        it: View
    ) {
        holder.apply {
            // Hiding approve and reject while the loader shows prevents a second approve from
            // firing the callback again; they return only when the row is rebound.
            loader.visibility = View.VISIBLE
            approveButton.visibility = View.GONE
            rejectButton.visibility = View.GONE
        }
        // ruleId must be non-null here or the forced unwrap throws before the callback runs.
        onRedeemReward(item.ruleId!!, position, item)
    }



    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        val item = rewards[position]
        boundButton = holder.redeemButton
        boundLayout = holder.redeemLayout
        // A rebind, after a failed redeem or otherwise, offers approve and reject again.
        holder.loader.visibility = View.GONE
        holder.approveButton.visibility = View.VISIBLE
        holder.rejectButton.visibility = View.VISIBLE
        try {
            holder.titleView.text = item.title

            // Example: with userPoints 300, a 300-point reward gets the redeem label and a
            // 500-point one gets the earn label; an item that already has a code always shows it
            // with the copy label.
            if (item.discountCode.isNullOrEmpty()) {
                if (item.points <= userPoints) {
                    val text = LanguageHelper.fetchTranslation(
                        RewardKeys.redeemForKey(),
                        mContext.resources.getString(R.string.growave_rewards_page_label_redeem_for)
                    )
                        .replace("{{points}}", item.points.toString())
                    holder.discountCodeView.text = text
                    holder.redeemButton.text = redeemLabel
                } else {
                    val text = LanguageHelper.fetchTranslation(
                        RewardKeys.earnMoreKey(),
                        mContext.resources.getString(R.string.growave_rewards_page_label_earn_more)
                    )
                        .replace("{{points}}", item.points.toString())
                    holder.discountCodeView.text = text
                    holder.redeemButton.text = earnLabel
                }
            } else {
                holder.discountCodeView.text = item.discountCode
                holder.redeemButton.text = copyLabel
            }

            // The button colour comes from the accent constant when CommonUtils allows it,
            // otherwise from the primary constant.
            if (CommonUtils.useAccentColor()) holder.redeemButton.setBackgroundColor(
                Color.parseColor(
                    AppConstants.ACCENT_COLOR
                )
            ) else holder.redeemButton.setBackgroundColor(
                Color.parseColor(
                    AppConstants.PRIMARY_COLOR
                )
            )

            val imageUrl = item.image
            // Rows without an image URL keep whatever image the view already has.
            imageUrl?.let {
                DiscountHelper.loadImage(holder.rewardImage, imageUrl, mContext)
            }
            // A reward that was just redeemed shows its code to copy instead of the confirm layout.
            if (selectedPosition != -1 && selectedPosition == position) {
                holder.redeemLayout.visibility = View.GONE
                holder.redeemButton.text = copyLabel
            }
        } catch (e: Exception) {
            // A failure while filling the row is printed and skipped; the listeners below are
            // still attached, so the row stays clickable with whatever text was already set.
            e.printStackTrace()
        }
        // Each listener captures this bind's item and position, and the tokens passed here are the
        // placeholders the message templates contain.
        holder.redeemButton.setOnClickListener {
            handleButtonClick(
                holder,
                item,
                "{{rewardAmount}}",
                "{{points}}",
                it
            )
        }
        holder.rejectButton.setOnClickListener {
            hideRedeemLayout(
                holder,
                it
            )
        }
        holder.approveButton.setOnClickListener {
            startRedeem(
                holder,
                item,
                position,
                it
            )
        }
    }


    override fun getItemCount(): Int = rewards.size

    /**
     * Using the position as the view type gives every row its own type, so a holder is only reused
     * for the position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemRewardBinding.inflate(inflater, parent, false)
        return RewardViewHolder(binding)
    }

    /**
     * Returns the live list, not a copy, so callers edit the adapter's data directly.
     */
    fun getRewards(): MutableList<RewardItem> {
        return rewards
    }

    fun setUserPoints(points: Int) {
        userPoints = points
    }

    /**
     * The full notify rebinds every row: the chosen one switches to copy, and any row left in the
     * loading state gets its buttons back.
     */
    @SuppressLint("SetTextI18n")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

}
