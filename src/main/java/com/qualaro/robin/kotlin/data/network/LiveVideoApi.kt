/*
 * Fetches an app's live video data; a null market is left out of the query.
 */
package com.qualaro.robin.kotlin.data.network

import livevideo.LiveVideoData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LiveVideoApi {
    @GET("api/live-video/{appId}")
    fun audienceLiveVideoDataAsync(@Path("appId") appId: String, @Query("market") market: String?): Call<LiveVideoData>
}
