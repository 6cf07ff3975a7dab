/*
 * Registers a price test for an app and later updates it. Registration posts to a fixed path
 * containing the app id. The update posts to a URL supplied by the caller and sends the given
 * Authorization header value as is.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.PriceTestingResponse
import request.LeafletRegisterRequest
import request.LeafletUpdateRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface LeafletApi {
    @POST("api/price-testing/{appId}/register")
    fun registerPriceTesting(
        @Path("appId") appId: String, @Body body: LeafletRegisterRequest
    ): Call<PriceTestingResponse>

    @POST
    fun updatePriceTesting(
        @Header("Authorization") header: String, @Url url: String, @Body body: LeafletUpdateRequest
    ): Call<PriceTestingResponse>
}
