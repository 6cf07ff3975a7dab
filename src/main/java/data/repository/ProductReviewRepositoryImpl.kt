/*
 * Supplies product-review requests: paged review lists, review submission, answer votes, single
 * review details and redeem/earn points, each as an ApiRequest built with a1_2.a() and a1_2.c().
 * Paging is handed to ProductReviewPageCall, while the rest are anonymous ApiRequest objects.
 * Every call except submitReview adds AppConstants.APP_ID, and submitReview sends only its body.
 */
package data.repository

import android.content.Context
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.RedeemResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewDetailResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewListResponse
import com.qualaro.robin.kotlin.data.network.ProductReviewApi
import core.ApiRequest
import request.ProductReviewRequest
import request.VoteAnswerRequest
import retrofit2.await
import wj.a1_2

/**
 * Each method wraps one ProductReviewApi call in an ApiRequest. The call and its .await() sit inside
 * fetch(), so nothing is requested while the object is only being built.
 */
internal class ProductReviewRepositoryImpl(
    private val context: Context,
    private val productReviewApi: ProductReviewApi
) : ProductReviewRepository {
    /**
     * Passes cursor first to match ProductReviewPageCall's constructor order; an empty cursor
     * makes it request the page without a cursor.
     */
    override fun getReviews(
        productId: String,
        page: Int,
        cursor: String
    ): ApiRequest<ReviewListResponse> {
        return ProductReviewPageCall(
            cursor,
            productReviewApi,
            productId,
            page,
            a1_2.a(),
            a1_2.c()
        )
    }
    override fun submitReview(
        sendReviewToServer: ProductReviewRequest
    ): ApiRequest<ReviewListResponse> {
        return object : ApiRequest<ReviewListResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): ReviewListResponse {
                return productReviewApi.productReviewAsync(sendReviewToServer).await()
            }
        }
    }


    /**
     * answerId and the vote body are sent with the app id; the reply is parsed as a
     * ReviewListResponse, like the other write call.
     */
    override fun voteAnswer(answerId: String,voteAnswerRequestBody: VoteAnswerRequest): ApiRequest<ReviewListResponse> {
        return object : ApiRequest<ReviewListResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): ReviewListResponse {
                return productReviewApi.postVoteAsync(AppConstants.APP_ID,answerId, voteAnswerRequestBody).await()
            }
        }
    }

    override fun getReviewDetail(
        productId: String,
        reviewId: String
    ): ApiRequest<ReviewDetailResponse> {
        return object : ApiRequest<ReviewDetailResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): ReviewDetailResponse {
                // The fourth argument is the literal true for every detail request.
                return productReviewApi.getReviewDetailAsync(AppConstants.APP_ID,productId, reviewId, true).await()
            }
        }
    }

    override fun getRedeemEarnPoints(
        email: String,
        ruleType: String
    ): ApiRequest<RedeemResponse> {
        return object : ApiRequest<RedeemResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): RedeemResponse {
                // The app id is the last argument here, after email and ruleType.
                return productReviewApi.getRedeemEarnPoints(email, ruleType,AppConstants.APP_ID).await()

            }
        }
    }


}
