package data.repository

import com.qualaro.robin.kotlin.data.model.response.AppAnalyticsResponse
import com.qualaro.robin.kotlin.data.model.response.PushAnalyticsResponse
import com.qualaro.robin.kotlin.data.network.AppApi
import core.ApiRequest
import wj.a1_2

class AppRepositoryImpl(private val appApi: AppApi) : AppRepository {
    override fun getAppAnalytics(appId: String): ApiRequest<AppAnalyticsResponse> {
        return object : ApiRequest<AppAnalyticsResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): AppAnalyticsResponse = appApi.getAppAnalytics(appId).n()
        }
    }

    override fun getPushAnalytics(appId: String, page: String): ApiRequest<PushAnalyticsResponse> {
        return object : ApiRequest<PushAnalyticsResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): PushAnalyticsResponse = appApi.getPushAnalytics(appId, page).n()
        }
    }
}
