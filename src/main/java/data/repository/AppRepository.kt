/*
 * App analytics calls. Each ApiRequest stays idle until subscribed, and push analytics takes its
 * page as a string.
 */
package data.repository

import com.qualaro.robin.kotlin.data.model.response.AppAnalyticsResponse
import com.qualaro.robin.kotlin.data.model.response.PushAnalyticsResponse
import core.ApiRequest

interface AppRepository {
    fun getAppAnalytics(appId: String): ApiRequest<AppAnalyticsResponse>
    fun getPushAnalytics(appId: String, page: String): ApiRequest<PushAnalyticsResponse>
}
