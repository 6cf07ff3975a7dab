/*
 * Reports a payment result: the parsed response on success, or the throwable on failure.
 */
package app.viewmodel

import com.qualaro.robin.kotlin.data.model.response.PaymentResponse

interface PaymentCallback {
    fun onPaymentSuccess(razorpayResponse: PaymentResponse)
    fun onError(throwable: Throwable)
}
