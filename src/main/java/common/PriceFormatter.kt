package common

import kotlin.math.roundToInt

object PriceFormatter {
    /** Two decimals, e.g. "150.00"; no price gives "". */
    fun formatPrice(price: Float?): String = price?.let { "%.2f".format(it) }.orEmpty()

    /** A whole percent, e.g. "25% OFF". */
    fun formatDiscount(percent: Float): String = "${percent.roundToInt()}% OFF"
}
