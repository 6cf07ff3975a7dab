/*
 * One reservation's claim state, with its product, status and message.
 */
package responses

data class ReservationClaimResponse(
    val status: String? = null,
    val message: String? = null,
    val reservationId: String? = null,
    val productId: String? = null,
    val claimed: Boolean = false
)
