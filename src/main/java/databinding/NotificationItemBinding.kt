/*
 * Binds one notification card. It inflates notification_item, casts the root to CardView and finds
 * the title, message and image views inside it once.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.qualaro.robin.kotlin.R
import com.qualaro.widget.other.FontTextView

/**
 * Views of layout notification_item (the card is the root).
 */
class NotificationItemBinding private constructor(val root: CardView) {
    /**
     * The same object as root, exposed under the card's name.
     */
    val cvParent: CardView = root
    val notifTitle: FontTextView = root.findViewById(R.id.notifTitle)
    val notifMessage: FontTextView = root.findViewById(R.id.notifMessage)
    val imgNotification: ImageView = root.findViewById(R.id.imgNotification)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NotificationItemBinding {
            // The cast throws ClassCastException if the layout's root is not a CardView. Attach is
            // false, so the card itself is returned and is added to the parent afterwards only
            // when asked.
            val root = inflater.inflate(R.layout.notification_item, parent, false) as CardView
            if (attachToParent) parent?.addView(root)
            return NotificationItemBinding(root)
        }
    }
}
