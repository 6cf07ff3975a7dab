/*
 * Builds a plain list dialog with one row per product variant, titled with the product name. The
 * rows are text only and have no click handler.
 */
package com.qualaro.robin.kotlin.integration.backinstock

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.R

/**
 * Lists the product's variants with price and availability. mContext gives the texts,
 * hostActivity hosts the dialog.
 */
class VariantsBottomSheetFragment(
    private val product: Product,
    private val mContext: Context,
    private val hostActivity: Activity
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rows = product.variants.map {
            // Example: an available variant titled Red priced 19.99 reads "Red · 19.99 · "
            // followed by the available string.
            val availability = mContext.getString(if (it.available) R.string.variant_available else R.string.variant_sold_out)
            "${it.title} · ${it.price} · $availability"
        }
        // With no variants, the dialog shows only its title.
        return AlertDialog.Builder(hostActivity).setTitle(product.name).setItems(rows.toTypedArray(), null).create()
    }
}
