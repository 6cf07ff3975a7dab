/*
 * Request body holding only the currency for retrieving store credit.
 */
package data.request

data class RewardsRetriveStoreCredits(val currency: String)
