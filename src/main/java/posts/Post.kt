/*
 * One post with its image, category and product; every field optional.
 */
package posts

data class Post(
    val id: String? = null,
    val title: String? = null,
    val image: String? = null,
    val categoryId: String? = null,
    val productId: String? = null
)
