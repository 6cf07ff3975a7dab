package data.repository

import com.qualaro.robin.kotlin.data.model.response.KeywordResponse
import com.qualaro.robin.kotlin.data.network.PostsApi
import core.ApiRequest
import okhttp3.ResponseBody
import posts.PostsResponse
import request.PostsRequest
import wj.a1_2

class PostsRepositoryImpl(private val postsApi: PostsApi) : PostsRepository {
    override fun getPosts(request: PostsRequest, page: Int): ApiRequest<PostsResponse> {
        return object : ApiRequest<PostsResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): PostsResponse = postsApi.getPosts(request, page).n()
        }
    }

    override fun getCollection(collectionId: String): ApiRequest<ResponseBody> {
        return object : ApiRequest<ResponseBody>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): ResponseBody = postsApi.getCollection(collectionId).n()
        }
    }

    override fun getProduct(productId: String): ApiRequest<ResponseBody> {
        return object : ApiRequest<ResponseBody>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): ResponseBody = postsApi.getProduct(productId).n()
        }
    }

    override fun submitKeyword(keyword: String, email: String): ApiRequest<KeywordResponse> {
        return object : ApiRequest<KeywordResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): KeywordResponse = postsApi.submitKeyword(keyword, email).n()
        }
    }
}
