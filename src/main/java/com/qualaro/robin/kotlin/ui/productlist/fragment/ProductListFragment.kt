package com.qualaro.robin.kotlin.ui.productlist.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import res.ResStrings
import com.qualaro.model.AppConstants
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.integration.backinstock.VariantsBottomSheetFragment
import okhttp3.ResponseBody
import org.json.JSONObject
import parsers.ProductParser
import utils.AppNavigator
import utils.CommonUtils

class ProductListFragment : Fragment() {

    /**
     * Click handler for a product row. It opens the product and passes along the fragment's search
     * query.
     */
    internal class OpenProductListener(
        private val context: Context,
        private val fragment: ProductListFragment
    ) : (Product) -> Unit {

        override fun invoke(product: Product) {
            // The query is read when the row is tapped, not when the listener is built, so it
            // matches the search on screen. A null query is sent as an empty string.
            val searchResult = fragment.searchQuery
            AppNavigator.openProduct(
                context,
                product,
                AppConstants.EMPTY_STRING,
                searchResult ?: AppConstants.EMPTY_STRING
            )
        }
    }

    internal class VariantsResponseListener(
        private val product: Product,
        private val fragment: ProductListFragment
    ) : (ResponseBody) -> Unit {

        /**
         * Parses the product JSON, then shows the variants sheet or an error toast. The progress
         * bar is hidden on both paths.
         */
        override fun invoke(response: ResponseBody) {
            val productJSONObject = JSONObject(response.string())
            val parsedProduct = ProductParser.parse(productJSONObject, product);
            // A parsed product without a name counts as a failed response.
            if (parsedProduct.name != null) {
                val variantBottomSheet: DialogFragment? =
                    fragment.activity?.let {
                        // The activity is passed as both of the last two arguments.
                        VariantsBottomSheetFragment(
                            parsedProduct,
                            it,
                            it
                        )
                    }
                // If the fragment has no activity, no sheet is shown, but the progress bar is
                // still hidden.
                val fragmentManager = fragment.activity?.supportFragmentManager
                if (fragmentManager != null) {
                    variantBottomSheet?.show(fragmentManager, "search")
                }
                fragment.binding.progressBar.visibility = View.GONE
            } else {
                fragment.binding.progressBar.visibility = View.GONE
                CommonUtils.showToast(
                    fragment.context,
                    fragment.resources.getString(ResStrings.generic_error_message)
                )
            }
        }
    }
}
