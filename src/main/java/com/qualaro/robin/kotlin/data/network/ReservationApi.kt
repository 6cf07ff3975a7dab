/*
 * Checkout, claim and lookup calls for reservations. Each call's URL is given at call time and
 * resolved by Retrofit against the client's base URL. fetchReservationByEmail also sends shopId
 * and email queries, and a null email is left out of the URL.
 */
package com.qualaro.robin.kotlin.data.network

import requests.CheckoutRequest
import requests.ReservationClaimRequest
import responses.CheckoutResponse
import responses.ReservationClaimResponse
import responses.ReservationResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The reservation service's urls come from the caller.
 */
interface ReservationApi {
    @POST
    fun checkout(@Url url: String, @Body body: CheckoutRequest): Call<CheckoutResponse>

    @POST
    fun claimReservation(@Url url: String, @Body body: ReservationClaimRequest): Call<ReservationClaimResponse>

    @GET
    fun fetchReservationByEmail(
        @Url url: String, @Query("shopId") shopId: String, @Query("email") email: String?
    ): Call<ReservationResponse>

    /**
     * Returns the same response type as claimReservation.
     */
    @GET
    fun fetchReservation(@Url url: String): Call<ReservationClaimResponse>
}
