/*
 * Product review calls: review lists, which take both a page number and a cursor string; posting a
 * review; voting on an answer; one review's details; and redeeming or earning points by email and
 * rule type. Posting and voting answer with the list's ReviewListResponse type.
 */
package data.repository

import com.qualaro.robin.kotlin.data.model.response.RedeemResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewDetailResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewListResponse
import core.ApiRequest
import request.ProductReviewRequest
import request.VoteAnswerRequest

interface ProductReviewRepository {
    fun getReviews(productId: String, page: Int, cursor: String): ApiRequest<ReviewListResponse>
    fun submitReview(sendReviewToServer: ProductReviewRequest): ApiRequest<ReviewListResponse>
    fun voteAnswer(answerId: String, voteAnswerRequestBody: VoteAnswerRequest): ApiRequest<ReviewListResponse>
    fun getReviewDetail(productId: String, reviewId: String): ApiRequest<ReviewDetailResponse>
    fun getRedeemEarnPoints(email: String, ruleType: String): ApiRequest<RedeemResponse>
}
