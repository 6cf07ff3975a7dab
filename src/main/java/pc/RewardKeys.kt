/*
 * Returns fixed translation keys for the rewards texts; each function always returns the same
 * string.
 */
package pc

/**
 * Translation keys of the rewards texts.
 */
object RewardKeys {
    fun redeemLabelKey() = "rewards_redeem"
    fun earnLabelKey() = "rewards_earn"
    fun copyLabelKey() = "rewards_copy"
    fun copiedKey() = "rewards_copied"
    /**
     * There is one key per reward type: currency, percentage and free shipping.
     */
    fun currencyKey() = "rewards_get_currency"
    fun percentageKey() = "rewards_get_percentage"
    fun freeShippingKey() = "rewards_get_free_shipping"
    fun redeemInfoKey() = "rewards_redeem_info"
    fun redeemForKey() = "rewards_redeem_for"
    fun earnMoreKey() = "rewards_earn_more"
}
