/*
 * Fetches audience live-video data for AppConstants.APP_ID as one lazy ApiRequest<LiveVideoData>.
 */
package data.repository

import android.content.Context
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.LiveVideoApi
import core.ApiRequest
import core.DiscountHelper
import livevideo.LiveVideoData
import retrofit2.await
import wj.a1_2

internal class LiveVideoRepositoryImpl(
    private val context: Context,
    private val liveVideoApi: LiveVideoApi
) : LiveVideoRepository {
    override fun getAudienceLiveVideoData(): ApiRequest<LiveVideoData> {
        return object : ApiRequest<LiveVideoData>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): LiveVideoData {
                // The market param is only sent when AppConfig.shopifyMarketsEnabled is set;
                // otherwise null is passed in its place, and both are read when fetch() runs.
                return liveVideoApi.audienceLiveVideoDataAsync(
                    AppConstants.APP_ID,
                    if (AppConfig.shopifyMarketsEnabled) DiscountHelper.getMarketParam() else null
                ).await()

            }
        }

    }

}
