/*
 * A status and message with the list of reservations, empty by default.
 */
package responses

data class ReservationResponse(
    val status: String? = null,
    val message: String? = null,
    val reservations: List<ReservationClaimResponse> = emptyList()
)
