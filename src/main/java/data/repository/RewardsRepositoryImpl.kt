package data.repository

import com.qualaro.robin.kotlin.data.model.response.PointsResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemResponse
import com.qualaro.robin.kotlin.data.model.response.RewardsResponse
import com.qualaro.robin.kotlin.data.network.RewardsApi
import core.ApiRequest
import data.request.RewardsRetriveStoreCredits
import okhttp3.ResponseBody
import wj.a1_2

class RewardsRepositoryImpl(private val rewardsApi: RewardsApi) : RewardsRepository {
    override fun fetchRewardsByEmail(email: String): ApiRequest<RewardsResponse> {
        return object : ApiRequest<RewardsResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): RewardsResponse = rewardsApi.fetchRewardsByEmail(email).n()
        }
    }

    override fun fetchPointsByEmail(email: String): ApiRequest<PointsResponse> {
        return object : ApiRequest<PointsResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): PointsResponse = rewardsApi.fetchPointsByEmail(email).n()
        }
    }

    override fun applyRule(ruleId: Int, email: String): ApiRequest<RedeemResponse> {
        return object : ApiRequest<RedeemResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): RedeemResponse = rewardsApi.applyRule(ruleId, email).n()
        }
    }

    override fun redeemEarnPoints(email: String, ruleType: String): ApiRequest<RedeemResponse> {
        return object : ApiRequest<RedeemResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): RedeemResponse = rewardsApi.redeemEarnPoints(email, ruleType).n()
        }
    }

    override fun submitBirthdate(email: String, birthdate: String): ApiRequest<PointsResponse> {
        return object : ApiRequest<PointsResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): PointsResponse = rewardsApi.submitBirthdate(email, birthdate).n()
        }
    }

    override fun fetchRewards(appId: String, customerID: String): ApiRequest<RewardsResponse> {
        return object : ApiRequest<RewardsResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): RewardsResponse = rewardsApi.fetchRewards(appId, customerID).n()
        }
    }

    override fun retriveStoreCredit(
        appId: String, customerID: String, body: RewardsRetriveStoreCredits
    ): ApiRequest<ResponseBody> {
        return object : ApiRequest<ResponseBody>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): ResponseBody = rewardsApi.retriveStoreCredit(appId, customerID, body).n()
        }
    }
}
