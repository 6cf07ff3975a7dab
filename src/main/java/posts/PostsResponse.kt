/*
 * A page of posts, whether another follows, plus title and category.
 */
package posts

data class PostsResponse(
    val posts: List<Post> = emptyList(),
    val hasNextPage: Boolean = false,
    val title: String? = null,
    val categoryId: String? = null
)
