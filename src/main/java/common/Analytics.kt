/*
 * Writes product views (id and source) and screen views (screen name and the activity's simple
 * class name) as info lines under one tag.
 */
package common

import android.app.Activity
import android.util.Log
import com.qualaro.model.Product

/**
 * The app's analytics events, written to the "Analytics" log.
 */
object Analytics {
    private const val TAG = "Analytics"

    fun trackProduct(sourceName: String, product: Product) {
        Log.i(TAG, "product_view id=${product.productID} source=$sourceName")
    }

    fun logScreenView(screenName: String, activity: Activity) {
        Log.i(TAG, "screen_view $screenName in ${activity.javaClass.simpleName}")
    }
}
