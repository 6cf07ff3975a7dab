/*
 * Posts, collection, product and keyword calls. Posts are fetched one page at a time for a
 * PostsRequest; collection and product answer with a raw ResponseBody the caller must parse.
 */
package data.repository

import com.qualaro.robin.kotlin.data.model.response.KeywordResponse
import core.ApiRequest
import okhttp3.ResponseBody
import posts.PostsResponse
import request.PostsRequest

interface PostsRepository {
    fun getPosts(request: PostsRequest, page: Int): ApiRequest<PostsResponse>
    fun getCollection(collectionId: String): ApiRequest<ResponseBody>
    fun getProduct(productId: String): ApiRequest<ResponseBody>
    fun submitKeyword(keyword: String, email: String): ApiRequest<KeywordResponse>
}
