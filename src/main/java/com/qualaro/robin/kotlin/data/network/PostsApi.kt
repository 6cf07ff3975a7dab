/*
 * Retrofit calls for posts, collections, products and keyword submission. getPosts posts a filter
 * body with a page query. Collections and products come back as a raw ResponseBody for the caller
 * to parse. submitKeyword sends the keyword and email as query parameters.
 */
package com.qualaro.robin.kotlin.data.network

import com.qualaro.robin.kotlin.data.model.response.KeywordResponse
import okhttp3.ResponseBody
import posts.PostsResponse
import request.PostsRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PostsApi {
    @POST("api/posts")
    fun getPosts(@Body body: PostsRequest, @Query("page") page: Int): Call<PostsResponse>

    @GET("api/collections/{collectionId}")
    fun getCollection(@Path("collectionId") collectionId: String): Call<ResponseBody>

    @GET("api/products/{productId}")
    fun getProduct(@Path("productId") productId: String): Call<ResponseBody>

    @POST("api/keywords")
    fun submitKeyword(@Query("keyword") keyword: String, @Query("email") email: String): Call<KeywordResponse>
}
