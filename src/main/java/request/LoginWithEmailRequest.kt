/*
 * Request body for signing in with an email and password.
 */
package request

data class LoginWithEmailRequest(val email: String, val password: String)
