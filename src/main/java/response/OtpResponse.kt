/*
 * Answer to a code check: its status and a token.
 */
package response

data class OtpResponse(val status: String? = null, val token: String? = null)
