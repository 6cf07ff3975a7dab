/*
 * Binds one reward row from item_reward: image, title, discount code, redeem message, redeem
 * button, approve and reject icons, and a redeem layout with its loader. All are found once, when
 * inflate builds the binding through the private constructor.
 */
package e9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.qualaro.robin.kotlin.R
import com.qualaro.widget.other.FontButton
import com.qualaro.widget.other.FontTextView

/**
 * Views of layout item_reward.
 */
class ItemRewardBinding private constructor(val root: View) {
    /**
     * Typed as AppCompatImageView, so the layout's view must be that class or a subclass, or
     * construction throws ClassCastException.
     */
    val ivRewardImage: AppCompatImageView = root.findViewById(R.id.ivRewardImage)
    val tvRewardTitle: FontTextView = root.findViewById(R.id.tvRewardTitle)
    val tvRewardDiscountCode: FontTextView = root.findViewById(R.id.tvRewardDiscountCode)
    val tvRedeemMsg: FontTextView = root.findViewById(R.id.tvRedeemMsg)
    val btnReward: FontButton = root.findViewById(R.id.btnReward)
    val imgRejectButton: AppCompatImageView = root.findViewById(R.id.imgRejectButton)
    val imgApproveButton: AppCompatImageView = root.findViewById(R.id.imgApproveButton)
    val rlRedeemLayout: RelativeLayout = root.findViewById(R.id.rlRedeemLayout)
    val redeemLoader: ProgressBar = root.findViewById(R.id.redeemLoader)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemRewardBinding {
            // Inflated unattached, so root is the row itself. With attachToParent it is then added
            // as the parent's last child, and a null parent skips the add.
            val root = inflater.inflate(R.layout.item_reward, parent, false)
            if (attachToParent) parent?.addView(root)
            return ItemRewardBinding(root)
        }
    }
}
