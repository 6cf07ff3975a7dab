/*
 * Price-testing calls: register with a request body, or update, which also takes a header string
 * and a URL from the caller. Both answer with PriceTestingResponse.
 */
package data.repository

import com.qualaro.robin.kotlin.data.model.response.PriceTestingResponse
import core.ApiRequest
import request.LeafletRegisterRequest
import request.LeafletUpdateRequest

interface LeafletRepository {
    fun registerPriceTesting(leafletRegisterRequestBody: LeafletRegisterRequest): ApiRequest<PriceTestingResponse>
    fun updatePriceTesting(
        header: String, url: String, leafletUpdateRequestBody: LeafletUpdateRequest
    ): ApiRequest<PriceTestingResponse>
}
