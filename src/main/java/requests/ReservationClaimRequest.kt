/*
 * Request body claiming a reservation by id, with optional email.
 */
package requests

data class ReservationClaimRequest(val reservationId: String, val email: String?)
