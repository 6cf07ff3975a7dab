/*
 * Sign-in answer: status, session token and the user's email and name.
 */
package response

data class LoginResponse(
    val status: String? = null,
    val token: String? = null,
    val email: String? = null,
    val name: String? = null
)
