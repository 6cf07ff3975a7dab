/*
 * Request body to check out a quantity of one product.
 */
package requests

data class CheckoutRequest(val productId: String, val quantity: Int, val email: String?)
