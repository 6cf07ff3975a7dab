/*
 * Rewards and points calls for one customer, named either by email or by app and customer id. Each
 * returns an idle ApiRequest that subscribe starts.
 */
package data.repository

import com.qualaro.robin.kotlin.data.model.response.PointsResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemResponse
import com.qualaro.robin.kotlin.data.model.response.RewardsResponse
import core.ApiRequest
import data.request.RewardsRetriveStoreCredits
import okhttp3.ResponseBody

interface RewardsRepository {
    fun fetchRewardsByEmail(email: String): ApiRequest<RewardsResponse>
    fun fetchPointsByEmail(email: String): ApiRequest<PointsResponse>
    fun applyRule(ruleId: Int, email: String): ApiRequest<RedeemResponse>
    fun redeemEarnPoints(email: String, ruleType: String): ApiRequest<RedeemResponse>
    fun submitBirthdate(email: String, birthdate: String): ApiRequest<PointsResponse>
    fun fetchRewards(appId: String, customerID: String): ApiRequest<RewardsResponse>
    /**
     * Sends a body holding the currency and answers with a raw ResponseBody the caller must parse,
     * unlike the typed calls above.
     */
    fun retriveStoreCredit(
        appId: String, customerID: String, body: RewardsRetriveStoreCredits
    ): ApiRequest<ResponseBody>
}
