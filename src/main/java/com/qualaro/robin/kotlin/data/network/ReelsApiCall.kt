/*
 * Fetches one page of an app's reels. The cursor is a non-null string, so callers must always pass
 * one.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.ReelsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ReelsApiCall {
    @GET("api/reels/{appId}")
    fun getReelsVideosAsync(
        @Path("appId") appId: String, @Query("page") page: Int, @Query("cursor") cursor: String
    ): Call<ReelsResponse>
}
