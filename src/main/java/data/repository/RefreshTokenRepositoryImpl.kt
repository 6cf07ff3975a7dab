/*
 * Fetches the token response for AppConstants.APP_ID through RefreshTokenApi as a lazy ApiRequest.
 */
package data.repository

import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.SfTokenResponse
import com.qualaro.robin.kotlin.data.network.RefreshTokenApi
import core.ApiRequest
import retrofit2.await
import wj.a1_2

class RefreshTokenRepositoryImpl(
    private val refreshTokenApi: RefreshTokenApi
) : RefreshTokenRepository {
    override fun getSfToken():  ApiRequest<SfTokenResponse>{
        // Built with a1_2.b() like the home requests, not a1_2.a() like the review and reels
        // requests.
        return object : ApiRequest<SfTokenResponse>(a1_2.b(), a1_2.c()) {
            override suspend fun fetch(): SfTokenResponse {
                return refreshTokenApi.getSFToken(AppConstants.APP_ID).await()
            }
        }
    }


}
