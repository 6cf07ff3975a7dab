/*
 * Runs the review calls for a product (detail, paged list, answer votes, point redemption and
 * review submission), each behind the same connectivity check. When networkMonitor reports no
 * connection, the error callback is called synchronously with a "NO INTERNET CONNECTION" throwable
 * and the repository is never reached. Otherwise, the first subscribe lambda forwards the failure
 * and the second forwards the typed response.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.qualaro.robin.kotlin.data.model.response.RedeemResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewDetailResponse
import com.qualaro.robin.kotlin.data.model.response.ReviewListResponse
import com.qualaro.robin.kotlin.networkMonitor
import request.ProductReviewRequest
import request.VoteAnswerRequest
import data.repository.ProductReviewRepository

class ReviewViewModel(private val repository: ProductReviewRepository) : ViewModel() {

    fun fetchReviewDetail(
        productId: String, reviewId: String, successBlock: (ReviewDetailResponse) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        if (networkMonitor.isConnected()) {
            repository.getReviewDetail(productId, reviewId).subscribe({
                errorBlock(it)
            }, {
                successBlock(it)
            })
        } else errorBlock(Throwable("NO INTERNET CONNECTION"))
    }

    /**
     * page and cursor go to the repository unchanged; the view model keeps no paging state, so the
     * caller tracks which page and cursor to request next.
     */
    fun fetchReviews(
        productId: String, page: Int, cursor: String, successBlock: (ReviewListResponse) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        if (networkMonitor.isConnected()) {
            repository.getReviews(productId, page, cursor).subscribe({
                errorBlock(it)
            }, {
                successBlock(it)
            })
        } else errorBlock(Throwable("NO INTERNET CONNECTION"))
    }

    /**
     * A successful vote yields a ReviewListResponse, so the caller receives a review list back
     * rather than a single answer.
     */
    fun voteAnswer(
        answerId: String,
        voteAnswerRequestBody: VoteAnswerRequest,
        successBlock: (ReviewListResponse) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        if (networkMonitor.isConnected()) {
            repository.voteAnswer(answerId, voteAnswerRequestBody)
                .subscribe({ errorBlock(it) }, { successBlock(it) })
        } else errorBlock(Throwable("NO INTERNET CONNECTION"))
    }

    /**
     * email and ruleType go to the repository as given, and its RedeemResponse is passed to
     * onRedeemEarnPointsSuccess.
     */
    fun redeemPoints(
        email: String, ruleType: String, onRedeemEarnPointsSuccess: (RedeemResponse) -> Unit, errorBlock: (Throwable) -> Unit
    ) {
        if (networkMonitor.isConnected()) {
            repository.getRedeemEarnPoints(email, ruleType)
                .subscribe({ errorBlock(it) }, { onRedeemEarnPointsSuccess(it) })
        } else errorBlock(Throwable("NO INTERNET CONNECTION"))
    }

    /**
     * The success response is the same ReviewListResponse type that fetchReviews returns, and both
     * network and offline failures go to onErrorReturn.
     */
    fun postReview(
        productReviewBody: ProductReviewRequest, OnReviewSuccess: (ReviewListResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        if (networkMonitor.isConnected()) {
            repository.submitReview(productReviewBody).subscribe({ onErrorReturn(it) }, {
                OnReviewSuccess(it)
            })
        } else onErrorReturn(Throwable("NO INTERNET CONNECTION"))
    }
}
