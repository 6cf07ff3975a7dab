/*
 * Checkout answer: status, message and a reservation id, if any.
 */
package responses

data class CheckoutResponse(
    val status: String? = null,
    val message: String? = null,
    val reservationId: String? = null
)
