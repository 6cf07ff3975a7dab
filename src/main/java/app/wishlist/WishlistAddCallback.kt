/*
 * Adds the product to the local wishlist store and shows a translated confirmation toast once the
 * action reports success; a failure leaves everything unchanged.
 */
package app.wishlist

import com.qualaro.robin.kotlin.R
import com.qualaro.model.Product
import h9.WishlistRecord
import h9.WishlistDb
import pc.TranslationKeys
import v8.ActionCallbacks
import utils.CommonUtils
import helper.LanguageHelper

class WishlistAddCallback(
    private val product: Product,
    private val record: WishlistRecord,
    private val wishlist: WishlistManager
) : ActionCallbacks.Callback {

    override fun success() {
        // The store is written before the toast; the fallback text is read through a nullable
        // context.
        WishlistDb.addItem(product, record, wishlist.context)
        CommonUtils.showToast(
            wishlist.context, LanguageHelper.fetchTranslation(
                TranslationKeys.addedKey(),
                wishlist.context?.resources?.getString(R.string.item_added_wishlist)
            )
        )
    }

    override fun failure() {
    }
}
