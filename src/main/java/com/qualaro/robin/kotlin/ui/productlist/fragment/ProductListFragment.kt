/*
 * Shows a paged list of products for the query stored in the fragment's arguments, where each row
 * can either open the product or fetch its variants. onViewCreated builds the view model and the
 * adapter, starts loading posts for searchQuery, and passes each postsLiveData value to the
 * adapter's submitList. Both nested listener classes keep a reference to the fragment: one reads
 * searchQuery when a product is opened, and the other parses the fetched product and shows a
 * variants bottom sheet or an error toast. The progress bar is shared: a variant fetch shows it,
 * and whichever success or failure path runs hides it.
 */
package com.qualaro.robin.kotlin.ui.productlist.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.PostsViewModel
import com.qualaro.robin.kotlin.R
import com.qualaro.model.AppConstants
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.integration.backinstock.VariantsBottomSheetFragment
import com.qualaro.robin.kotlin.ui.productlist.adapter.ProductListAdapter
import databinding.FragmentProductListBinding
import factory.ViewModelFactory
import okhttp3.ResponseBody
import org.json.JSONObject
import parsers.ProductParser
import request.PostsRequest
import utils.AppNavigator
import utils.CommonUtils

/**
 * The products found for the query in its arguments (EXTRA_QUERY), paged from the backend.
 */
class ProductListFragment : Fragment() {
    /**
     * Assigned in onCreateView, and reading it before then throws; VariantsResponseListener also
     * reaches into it from outside the fragment.
     */
    lateinit var binding: FragmentProductListBinding
    /**
     * Read from the arguments on every access, and null when there are no arguments or no
     * EXTRA_QUERY entry.
     */
    val searchQuery: String? get() = arguments?.getString(EXTRA_QUERY)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this, ViewModelFactory(requireContext())).get(PostsViewModel::class.java)
        // The first argument handles opening a product; the trailing lambda handles the variants
        // action, where a successful fetchProduct goes to VariantsResponseListener and the failure
        // lambda hides the bar and shows a toast.
        val adapter = ProductListAdapter(OpenProductListener(requireContext(), this)) { product ->
            binding.progressBar.visibility = View.VISIBLE
            viewModel.fetchProduct(product.productID, VariantsResponseListener(product, this)) {
                binding.progressBar.visibility = View.GONE
                CommonUtils.showToast(context, resources.getString(R.string.generic_error_message))
            }
        }
        binding.rvProducts.adapter = adapter
        // Pages may start loading off the main thread, so the progress bar is changed on it.
        viewModel.loadPosts(PostsRequest(searchQuery)) { _, _, loading, _, _ ->
            binding.progressBar.post { binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE }
        }
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed even if the
        // fragment itself lives on.
        viewModel.postsLiveData.observe(viewLifecycleOwner, adapter::submitList)
    }

    companion object {
        /**
         * Callers put the query under this key in the fragment's arguments.
         */
        const val EXTRA_QUERY = "searchQuery"
    }

    internal class OpenProductListener(
        private val context: Context,
        private val fragment: ProductListFragment
    ) : (Product) -> Unit {

        override fun invoke(product: Product) {
            val searchResult = fragment.searchQuery
            // A missing query becomes AppConstants.EMPTY_STRING, so openProduct always receives a
            // non-null string, and the third argument is always that empty constant.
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

        override fun invoke(response: ResponseBody) {
            val productJSONObject = JSONObject(response.string())
            val parsedProduct = ProductParser.parse(productJSONObject, product);
            // A parsed product with a null name is treated as a failed fetch, which hides the
            // progress bar and shows the generic error toast.
            if (parsedProduct.name != null) {
                // The sheet is built only while the fragment has an activity; otherwise it stays
                // null and nothing is shown, though the progress bar is still hidden.
                val variantBottomSheet: DialogFragment? =
                    fragment.activity?.let {
                        VariantsBottomSheetFragment(
                            parsedProduct,
                            it,
                            it
                        )
                    }
                val fragmentManager = fragment.activity?.supportFragmentManager
                if (fragmentManager != null) {
                    variantBottomSheet?.show(fragmentManager, "search")
                }
                fragment.binding.progressBar.visibility = View.GONE
            } else {
                fragment.binding.progressBar.visibility = View.GONE
                CommonUtils.showToast(
                    fragment.context,
                    fragment.resources.getString(R.string.generic_error_message)
                )
            }
        }
    }
}
