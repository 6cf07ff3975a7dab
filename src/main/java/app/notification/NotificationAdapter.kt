/*
 * Shows notification items as cards, each with a title, a message and an image loaded by Glide,
 * and opens the item's target when its card is tapped. onCreateViewHolder inflates the card layout
 * through view binding, and onBindViewHolder fills the holder and wires the click. A tap builds a
 * PushPayload from the item's title, type and value and hands it to
 * AppNavigator.navigateToProduct. The adapter reads the items list by index and never changes it.
 */
package app.notification

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.qualaro.model.PushPayload
import com.qualaro.robin.kotlin.data.model.response.NotificationItem
import com.qualaro.widget.other.FontTextView
import databinding.NotificationItemBinding
import utils.AppNavigator

class NotificationAdapter(
    private var items: ArrayList<NotificationItem>,
    private var mContext: Context,
    private var mActivity: Activity
) :
    RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    /**
     * Caches the bound views once per inflated card, so each bind only sets text, the image and
     * the listener.
     */
    class NotificationViewHolder(itemView: NotificationItemBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        val title: FontTextView = itemView.notifTitle
        val message: FontTextView = itemView.notifMessage
        val image: ImageView = itemView.imgNotification
        val card: CardView = itemView.cvParent
    }

    /**
     * Copies the title, type and value of the item at position into a new payload and sends it
     * with a fixed source label.
     */
    private fun openNotification(position: Int, view: View?) {
        val pushPayload = PushPayload()
        pushPayload.name = items[position].title
        pushPayload.type = items[position].type
        pushPayload.value = items[position].value
        AppNavigator.navigateToProduct(
            mActivity,
            mContext,
            pushPayload,
            "Notification Fragment"
        )
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.title.text = items[position].title
        holder.message.text = items[position].message
        // Glide loads the URL asynchronously, and into() drops any earlier load still pending for
        // this recycled ImageView.
        Glide.with(mContext).load(items[position].imageurl).into(holder.image)

        // The listener keeps the index it was bound with, so a tap reads whatever item sits at
        // that index when the card is clicked.
        holder.card.setOnClickListener { view ->
            openNotification(position, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val view = NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent,
            false)
        return NotificationViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
