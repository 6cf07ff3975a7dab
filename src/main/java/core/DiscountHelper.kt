package core

import android.widget.TextView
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
}
