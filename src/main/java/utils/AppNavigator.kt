package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.qualaro.model.AppConstants
import com.qualaro.model.Product
import com.qualaro.model.PushPayload
import com.qualaro.robin.kotlin.ui.reviewlist.ProductReviewActivity

object AppNavigator {
    /**
     * Opens the product screen for product; source tells where it was opened from. The screen
     * shows the product itself, not one variant.
     */
    fun openProduct(context: Context?, product: Product, variantId: String, source: String?) {
        context?.startActivity(
            Intent(context, ProductReviewActivity::class.java)
                .putExtra(ProductReviewActivity.EXTRA_PRODUCT_ID, product.productID)
                .putExtra(ProductReviewActivity.EXTRA_SOURCE, source)
        )
    }

    /**
     * Opens what a push payload names; only "product" payloads (value = product id) open a screen.
     */
    fun navigateToProduct(activity: Activity, context: Context, payload: PushPayload, source: String) {
        if (payload.type == "product") {
            openProduct(activity, Product(payload.value ?: AppConstants.EMPTY_STRING), AppConstants.EMPTY_STRING, source)
        }
    }
}
