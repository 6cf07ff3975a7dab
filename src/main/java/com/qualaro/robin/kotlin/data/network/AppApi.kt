/*
 * Retrofit calls for an app's analytics: the overall counts, and push analytics paged by a page
 * number sent as a string query. Both take the app id as a path segment.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.AppAnalyticsResponse
import com.qualaro.robin.kotlin.data.model.response.PushAnalyticsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AppApi {
    @GET("api/analytics/{appId}")
    fun getAppAnalytics(@Path("appId") appId: String): Call<AppAnalyticsResponse>

    @GET("api/analytics/{appId}/push")
    fun getPushAnalytics(@Path("appId") appId: String, @Query("page") page: String): Call<PushAnalyticsResponse>
}
