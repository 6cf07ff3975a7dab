/*
 * Request body checking the one-time code sent to a phone.
 */
package request

data class OtpVerifyRequest(val phone: String, val otp: String)
