/*
 * Request body asking a one-time code for a phone sign-in.
 */
package request

data class LoginWithPhoneRequest(val phone: String)
