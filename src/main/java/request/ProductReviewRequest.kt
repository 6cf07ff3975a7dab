/*
 * Request body posting a review: product, rating, texts and reviewer details.
 */
package request

data class ProductReviewRequest(
    val productId: String,
    val rating: Int,
    val title: String?,
    val content: String?,
    val customerName: String?,
    val email: String?
)
