package core

import com.qualaro.model.AppConfig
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
}
