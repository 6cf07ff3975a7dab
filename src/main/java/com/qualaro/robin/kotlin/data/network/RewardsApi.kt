/*
 * Retrofit calls for rewards keyed by customer email: rewards and points lookups, applying a rule,
 * redeeming points and saving a birthdate. Two more calls work by app id and customer id; one of
 * them posts a store-credit body and returns a raw ResponseBody.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.PointsResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemResponse
import com.qualaro.robin.kotlin.data.model.response.RewardsResponse
import data.request.RewardsRetriveStoreCredits
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RewardsApi {
    @GET("api/rewards")
    fun fetchRewardsByEmail(@Query("email") email: String): Call<RewardsResponse>

    @GET("api/rewards/points")
    fun fetchPointsByEmail(@Query("email") email: String): Call<PointsResponse>

    @POST("api/rewards/rules/{ruleId}/apply")
    fun applyRule(@Path("ruleId") ruleId: Int, @Query("email") email: String): Call<RedeemResponse>

    /**
     * This hits the same path as ProductReviewApi.getRedeemEarnPoints but sends no appId query.
     */
    @POST("api/points/redeem")
    fun redeemEarnPoints(@Query("email") email: String, @Query("ruleType") ruleType: String): Call<RedeemResponse>

    /**
     * The birthdate goes out as a query string, and the reply is a PointsResponse.
     */
    @POST("api/rewards/birthdate")
    fun submitBirthdate(@Query("email") email: String, @Query("birthdate") birthdate: String): Call<PointsResponse>

    @GET("api/rewards/{appId}/customers/{customerId}")
    fun fetchRewards(@Path("appId") appId: String, @Path("customerId") customerID: String): Call<RewardsResponse>

    @POST("api/rewards/{appId}/customers/{customerId}/store-credits")
    fun retriveStoreCredit(
        @Path("appId") appId: String, @Path("customerId") customerID: String, @Body body: RewardsRetriveStoreCredits
    ): Call<ResponseBody>
}
