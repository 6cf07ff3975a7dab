package core

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.qualaro.model.AppConfig
import common.PriceFormatter
import java.util.Locale

object DiscountHelper {
    /**
     * How the backend should express discounts: as a value or as a percentage.
     */
    fun getDiscountParam(): String = if (AppConfig.showDiscountValue) "value" else "percent"

    /**
     * The market (country) whose prices the backend should use.
     */
    fun getMarketParam(): String = Locale.getDefault().country

    /**
     * Shows the amount saved, e.g. "50.00 OFF" for 200 and 150.
     */
    fun bindDiscountValue(retailPrice: Float, sellingPrice: Float, view: TextView) {
        view.text = PriceFormatter.formatPrice(retailPrice - sellingPrice) + " OFF"
    }

    /**
     * Shows message in an alert whose one button runs onPositive.
     */
    fun showAlert(activity: Activity, message: String, positiveText: String, onPositive: () -> Unit) {
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(positiveText) { _, _ -> onPositive() }.show()
    }

    fun loadImage(view: ImageView, url: String, context: Context) {
        Glide.with(context).load(url).into(view)
    }
}
