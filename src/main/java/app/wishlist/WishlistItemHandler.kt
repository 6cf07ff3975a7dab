/*
 * Handles a tap on a wishlist entry by logging the constructor's product for analytics, then
 * opening the page of the product that was tapped.
 */
package app.wishlist

import com.qualaro.model.AppConstants
import com.qualaro.model.Product
import common.Analytics
import utils.AppNavigator

class WishlistItemHandler(
    private val wishlist: WishlistManager,
    private val product: Product
) : (Product) -> Unit {
    override fun invoke(item: Product) {
        // A null source name is logged as an empty string but passed to navigation unchanged.
        Analytics.trackProduct(wishlist.sourceName ?: AppConstants.EMPTY_STRING, product)
        AppNavigator.openProduct(wishlist.context, item, AppConstants.EMPTY_STRING, wishlist.sourceName)
    }
}
