/*
 * Request body filtering posts by query and category; both may be null.
 */
package request

data class PostsRequest(val query: String? = null, val categoryId: String? = null)
