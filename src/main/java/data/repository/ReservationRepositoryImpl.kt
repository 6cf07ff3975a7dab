package data.repository

import com.qualaro.robin.kotlin.data.network.ReservationApi
import core.ApiRequest
import requests.CheckoutRequest
import requests.ReservationClaimRequest
import responses.CheckoutResponse
import responses.ReservationClaimResponse
import responses.ReservationResponse
import wj.a1_2

class ReservationRepositoryImpl(private val reservationApi: ReservationApi) : ReservationRepository {
    override fun checkout(url: String, body: CheckoutRequest): ApiRequest<CheckoutResponse> {
        return object : ApiRequest<CheckoutResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): CheckoutResponse = reservationApi.checkout(url, body).n()
        }
    }

    override fun claimReservation(url: String, body: ReservationClaimRequest): ApiRequest<ReservationClaimResponse> {
        return object : ApiRequest<ReservationClaimResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): ReservationClaimResponse = reservationApi.claimReservation(url, body).n()
        }
    }

    override fun fetchReservationByEmail(url: String, shopId: String, email: String?): ApiRequest<ReservationResponse> {
        return object : ApiRequest<ReservationResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): ReservationResponse =
                reservationApi.fetchReservationByEmail(url, shopId, email).n()
        }
    }

    override fun fetchReservation(url: String): ApiRequest<ReservationClaimResponse> {
        return object : ApiRequest<ReservationClaimResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): ReservationClaimResponse = reservationApi.fetchReservation(url).n()
        }
    }
}
