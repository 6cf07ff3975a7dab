/*
 * On success, removes the product from the local wishlist store and confirms with a toast, then
 * updates the in-memory product flag and the heart icon to match.
 */
package app.wishlist

import android.widget.ImageView
import com.qualaro.robin.kotlin.R
import com.qualaro.model.Product
import h9.WishlistRecord
import h9.WishlistDb
import pc.TranslationKeys
import v8.ActionCallbacks
import utils.CommonUtils
import helper.LanguageHelper

class WishlistRemoveCallback(
    private val product: Product,
    private val record: WishlistRecord,
    private val wishlist: WishlistManager,
    private val imageView: ImageView
) : ActionCallbacks.Callback {

    override fun success() {
        WishlistDb.removeItem(product, record, wishlist.context)
        CommonUtils.showToast(
            wishlist.context, LanguageHelper.fetchTranslation(
                TranslationKeys.removedKey(),
                wishlist.context?.resources?.getString(R.string.item_removed_wishlist)
            )
        )
        // Clearing the flag and switching to the outline icon keep the card consistent with the
        // store; on failure neither changes.
        product.isFavorite = false
        imageView.setImageResource(R.drawable.ic_baseline_favorite_border_36)
    }

    override fun failure() {
    }
}
