/*
 * Fetches the token for an app id from the sf-token endpoint.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.SfTokenResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface RefreshTokenApi {
    @GET("api/sf-token/{appId}")
    fun getSFToken(@Path("appId") appId: String): Call<SfTokenResponse>
}
