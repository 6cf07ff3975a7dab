/*
 * Implements RewardsRepository over RewardsApi. Every method forwards its arguments unchanged into
 * apiRequest, whose lambda builds the Retrofit call inside fetch, so subscribing to the same
 * request twice builds and sends the call twice.
 */
package data.repository

import com.qualaro.robin.kotlin.data.network.RewardsApi
import data.request.RewardsRetriveStoreCredits

class RewardsRepositoryImpl(private val rewardsApi: RewardsApi) : RewardsRepository {
    override fun fetchRewardsByEmail(email: String) = apiRequest { rewardsApi.fetchRewardsByEmail(email) }
    override fun fetchPointsByEmail(email: String) = apiRequest { rewardsApi.fetchPointsByEmail(email) }
    /**
     * ruleId is passed to the API as an Int; the other identifiers are strings.
     */
    override fun applyRule(ruleId: Int, email: String) = apiRequest { rewardsApi.applyRule(ruleId, email) }
    override fun redeemEarnPoints(email: String, ruleType: String) = apiRequest { rewardsApi.redeemEarnPoints(email, ruleType) }
    override fun submitBirthdate(email: String, birthdate: String) = apiRequest { rewardsApi.submitBirthdate(email, birthdate) }
    override fun fetchRewards(appId: String, customerID: String) = apiRequest { rewardsApi.fetchRewards(appId, customerID) }
    /**
     * The currency body is passed through as given; the caller builds it.
     */
    override fun retriveStoreCredit(appId: String, customerID: String, body: RewardsRetriveStoreCredits) =
        apiRequest { rewardsApi.retriveStoreCredit(appId, customerID, body) }
}
