/*
 * Turns a page number and cursor into a lazy ApiRequest<ReelsResponse> on ReelsApiCall, built with
 * a1_2.a() and a1_2.c().
 */
package data.repository

import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.ReelsResponse
import com.qualaro.robin.kotlin.data.network.ReelsApiCall
import core.ApiRequest
import retrofit2.await
import wj.a1_2

internal class ReelsRepositoryImpl(
    private val reelsApiCall: ReelsApiCall
) : ReelsRepository {
    override fun getReelsVideos(
        page: Int,
        cursor: String
    ): ApiRequest<ReelsResponse> {
        return object : ApiRequest<ReelsResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): ReelsResponse {
                // The cursor is forwarded even when empty, unlike the review paging, which drops
                // an empty cursor.
                return reelsApiCall.getReelsVideosAsync(
                    AppConstants.APP_ID,
                    page,
                    cursor
                ).await()
            }
        }
    }
}
