/*
 * Opens a product's review screen. On a fresh start it asks PostsViewModel for the product named
 * by the id extra, parses the answer body into a Product, logs a product view with the source
 * extra, and adds ReviewFragmentKt over the whole content area. The second callback only shows an
 * error toast and adds no fragment.
 */
package com.qualaro.robin.kotlin.ui.reviewlist

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.PostsViewModel
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.ui.reviewlist.fragment.ReviewFragmentKt
import common.Analytics
import factory.ViewModelFactory
import org.json.JSONObject
import parsers.ProductParser
import com.qualaro.robin.kotlin.R
import utils.CommonUtils

/**
 * The product's screen: fetches the product named by [EXTRA_PRODUCT_ID] and shows its reviews.
 */
class ProductReviewActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_PRODUCT_ID = "productId"
        const val EXTRA_SOURCE = "source"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState != null) return
        // ViewModelFactory builds PostsViewModel over PostsRepositoryImpl and the PostsApi
        // service; the provider reuses an existing one for this activity.
        val viewModel = ViewModelProvider(this, ViewModelFactory(this)).get(PostsViewModel::class.java)
        viewModel.fetchProduct(intent.getStringExtra(EXTRA_PRODUCT_ID).orEmpty(), { body ->
            val product = ProductParser.parse(JSONObject(body.string()), Product())
            Analytics.trackProduct(intent.getStringExtra(EXTRA_SOURCE).orEmpty(), product)
            // The product reaches the fragment through a member on its class, not through fragment
            // arguments, and is assigned before the transaction commits.
            ReviewFragmentKt.product = product
            supportFragmentManager.beginTransaction().add(android.R.id.content, ReviewFragmentKt()).commit()
        }, { CommonUtils.showToast(this, getString(R.string.error_while_fetching_json)) })
    }
}
