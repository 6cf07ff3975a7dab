/*
 * Retrofit calls for product reviews: paged lists, posting a review, voting, one review's detail,
 * and a points redemption. Posting a review and voting both return ReviewListResponse, the same
 * type as the list calls.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.RedeemResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewDetailResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewListResponse
import request.ProductReviewRequest
import request.VoteAnswerRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductReviewApi {
    /**
     * Both getReviewAsync overloads share one path; this one adds the cursor query, while the
     * other sends only page.
     */
    @GET("api/reviews/{appId}/{productId}")
    fun getReviewAsync(
        @Path("appId") appId: String, @Path("productId") productId: String,
        @Query("page") page: Int, @Query("cursor") cursor: String
    ): Call<ReviewListResponse>

    @GET("api/reviews/{appId}/{productId}")
    fun getReviewAsync(
        @Path("appId") appId: String, @Path("productId") productId: String, @Query("page") page: Int
    ): Call<ReviewListResponse>

    @POST("api/reviews")
    fun productReviewAsync(@Body body: ProductReviewRequest): Call<ReviewListResponse>

    /**
     * The reviewId path segment is filled from answerId, and the body carries the vote.
     */
    @POST("api/reviews/{appId}/{reviewId}/vote")
    fun postVoteAsync(
        @Path("appId") appId: String, @Path("reviewId") answerId: String, @Body body: VoteAnswerRequest
    ): Call<ReviewListResponse>

    /**
     * withMedia is sent as the media query flag.
     */
    @GET("api/reviews/{appId}/{productId}/{reviewId}")
    fun getReviewDetailAsync(
        @Path("appId") appId: String, @Path("productId") productId: String,
        @Path("reviewId") reviewId: String, @Query("media") withMedia: Boolean
    ): Call<ReviewDetailResponse>

    /**
     * This hits the same path as RewardsApi.redeemEarnPoints but also sends the appId query.
     */
    @POST("api/points/redeem")
    fun getRedeemEarnPoints(
        @Query("email") email: String, @Query("ruleType") ruleType: String, @Query("appId") appId: String
    ): Call<RedeemResponse>
}
