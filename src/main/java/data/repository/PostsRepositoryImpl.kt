/*
 * Implements PostsRepository over PostsApi. Each method forwards its arguments unchanged inside
 * apiRequest, so the Retrofit call is made, awaited and reported through the ApiRequest callbacks
 * only after a caller subscribes.
 */
package data.repository

import com.qualaro.robin.kotlin.data.network.PostsApi
import request.PostsRequest

class PostsRepositoryImpl(private val postsApi: PostsApi) : PostsRepository {
    override fun getPosts(request: PostsRequest, page: Int) = apiRequest { postsApi.getPosts(request, page) }
    override fun getCollection(collectionId: String) = apiRequest { postsApi.getCollection(collectionId) }
    override fun getProduct(productId: String) = apiRequest { postsApi.getProduct(productId) }
    override fun submitKeyword(keyword: String, email: String) = apiRequest { postsApi.submitKeyword(keyword, email) }
}
