/*
 * Posts a first-open event, sending its time and the app id as query parameters rather than a
 * body.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.NotificationResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationApi {
    @POST("api/notifications/first-open")
    fun sendNotification(
        @Query("firstOpenTime") firstOpenTime: String, @Query("appId") appId: String
    ): Call<NotificationResponse>
}
