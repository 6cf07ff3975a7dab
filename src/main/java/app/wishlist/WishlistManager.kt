package app.wishlist

import android.content.Context
import android.widget.ImageView
import com.qualaro.model.Product
import h9.WishlistRecord

/**
 * The wishlist of one screen: context is where records are stored and toasts shown, sourceName is
 * what opened products are tracked under.
 */
class WishlistManager(val context: Context?, val sourceName: String?) {
    fun add(product: Product, record: WishlistRecord) = WishlistAddCallback(product, record, this).success()

    fun remove(product: Product, record: WishlistRecord, imageView: ImageView) =
        WishlistRemoveCallback(product, record, this, imageView).success()

    fun open(product: Product) = WishlistItemHandler(this, product)(product)
}
