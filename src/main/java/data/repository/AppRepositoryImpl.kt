/*
 * Implements AppRepository by wrapping each AppApi call in apiRequest, so the Retrofit call is
 * built only when fetch runs.
 */
package data.repository

import com.qualaro.robin.kotlin.data.network.AppApi

class AppRepositoryImpl(private val appApi: AppApi) : AppRepository {
    override fun getAppAnalytics(appId: String) = apiRequest { appApi.getAppAnalytics(appId) }
    override fun getPushAnalytics(appId: String, page: String) = apiRequest { appApi.getPushAnalytics(appId, page) }
}
