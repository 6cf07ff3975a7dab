/*
 * Callback pair that hands the caller either a ShopFloOCCResponse result or a Throwable error.
 */
package app.viewmodel

import com.qualaro.robin.kotlin.data.model.response.ShopFloOCCResponse

interface ShopResponseCallback {
    fun onSuccess(shopFloOCCResponse: ShopFloOCCResponse)
    fun onError(throwable: Throwable)
}
