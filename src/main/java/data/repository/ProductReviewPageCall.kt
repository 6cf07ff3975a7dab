/*
 * Requests one page of reviews for a product, as a named ApiRequest subclass that takes its scope
 * and dispatcher from the caller.
 */
package data.repository

import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.ReviewListResponse
import com.qualaro.robin.kotlin.data.network.ProductReviewApi
import core.ApiRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import retrofit2.await

class ProductReviewPageCall( private val cursor: String,
    private val productReviewApi: ProductReviewApi,
    private val productId: String,
    private val page: Int,
    coroutineContext: CoroutineScope,
    dispatcher: CoroutineDispatcher
): ApiRequest<ReviewListResponse>(coroutineContext,dispatcher){
    override suspend fun fetch(): ReviewListResponse {
        // An empty cursor selects the overload without one: cursor "" and page 2 gives
        // getReviewAsync(APP_ID, productId, 2), while any other cursor is sent as the fourth
        // argument.
        if(cursor.isNotEmpty()){
            return productReviewApi.getReviewAsync(AppConstants.APP_ID,productId, page, cursor)
                .await()
        }else {
            return productReviewApi.getReviewAsync(
                AppConstants.APP_ID,
                productId,
                page

            ).await()
        }
    }

}
