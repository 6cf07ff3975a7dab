/*
 * Adds ProductListFragment into the content view and hands it the intent's extras as arguments.
 * The savedInstanceState check stops a restored activity from adding a second fragment, because
 * the fragment manager restores the first one itself.
 */
package com.qualaro.robin.kotlin.ui.productlist

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qualaro.robin.kotlin.ui.productlist.fragment.ProductListFragment

/**
 * Hosts ProductListFragment; the intent's extras (ProductListFragment.EXTRA_QUERY) are its arguments.
 */
class ProductListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ProductListFragment().apply { arguments = intent.extras }).commit()
    }
}
