/*
 * Wraps the two price-testing calls of LeafletApi in ApiRequest<PriceTestingResponse> objects
 * built with a1_2.a() and a1_2.c(). Registration sends AppConstants.APP_ID with the request body,
 * while updates send a caller-supplied header and url instead.
 */
package data.repository

import android.content.Context
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.PriceTestingResponse
import com.qualaro.robin.kotlin.data.network.LeafletApi
import core.ApiRequest
import request.LeafletRegisterRequest
import request.LeafletUpdateRequest
import retrofit2.await
import wj.a1_2

class LeafletRepositoryImpl(
    private val context: Context,
    private val leafletApi: LeafletApi
) : LeafletRepository {

    override fun registerPriceTesting(
        leafletRegisterRequestBody : LeafletRegisterRequest
    ): ApiRequest<PriceTestingResponse> {
        return object : ApiRequest<PriceTestingResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): PriceTestingResponse {
                return leafletApi.registerPriceTesting(AppConstants.APP_ID,leafletRegisterRequestBody).await()
            }
        }
    }

    /**
     * header and url are passed straight through to updatePriceTesting in that order; no app id is
     * added, so the caller supplies everything that identifies the target.
     */
    override fun updatePriceTesting(
        header: String,
        url: String,
        leafletUpdateRequestBody: LeafletUpdateRequest
    ): ApiRequest<PriceTestingResponse> {
        return object : ApiRequest<PriceTestingResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): PriceTestingResponse {
                return leafletApi.updatePriceTesting(header ,url,leafletUpdateRequestBody).await()

            }

        }

    }

}
