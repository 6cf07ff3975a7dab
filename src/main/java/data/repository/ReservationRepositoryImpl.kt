/*
 * Implements ReservationRepository over ReservationApi. Every method forwards its URL and other
 * arguments unchanged, a null email included, inside apiRequest. No call is made until the
 * returned request is subscribed, and an exception thrown by the call is caught there and passed
 * to onError.
 */
package data.repository

import com.qualaro.robin.kotlin.data.network.ReservationApi
import requests.CheckoutRequest
import requests.ReservationClaimRequest

class ReservationRepositoryImpl(private val reservationApi: ReservationApi) : ReservationRepository {
    override fun checkout(url: String, body: CheckoutRequest) = apiRequest { reservationApi.checkout(url, body) }
    override fun claimReservation(url: String, body: ReservationClaimRequest) =
        apiRequest { reservationApi.claimReservation(url, body) }
    override fun fetchReservationByEmail(url: String, shopId: String, email: String?) =
        apiRequest { reservationApi.fetchReservationByEmail(url, shopId, email) }
    override fun fetchReservation(url: String) = apiRequest { reservationApi.fetchReservation(url) }
}
