/*
 * Reservation calls whose endpoint URL comes from the caller: checkout, claiming, and fetching a
 * reservation by URL or by shop id and email. The email may be null, and fetching by URL answers
 * with the claim response type.
 */
package data.repository

import core.ApiRequest
import requests.CheckoutRequest
import requests.ReservationClaimRequest
import responses.CheckoutResponse
import responses.ReservationClaimResponse
import responses.ReservationResponse

interface ReservationRepository {
    fun checkout(url: String, body: CheckoutRequest): ApiRequest<CheckoutResponse>
    fun claimReservation(url: String, body: ReservationClaimRequest): ApiRequest<ReservationClaimResponse>
    fun fetchReservationByEmail(url: String, shopId: String, email: String?): ApiRequest<ReservationResponse>
    fun fetchReservation(url: String): ApiRequest<ReservationClaimResponse>
}
