package com.qualaro.robin.kotlin.data.network

import com.qualaro.model.AppConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's one Retrofit client, on AppConfig.baseUrl; it is rebuilt when that setting changes.
 */
object ApiClient {
    private var retrofit: Retrofit? = null

    @Synchronized
    fun <T> create(service: Class<T>): T {
        val client = retrofit?.takeIf { it.baseUrl().toString() == AppConfig.baseUrl }
            ?: Retrofit.Builder()
                .baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .also { retrofit = it }
        return client.create(service)
    }

    /**
     * The arguments of the repository factories, each in the slot its factory reads.
     */
    fun repositoryArgs(): Array<Any?> =
        arrayOf(create(ReelsApiCall::class.java), create(RefreshTokenApi::class.java))
}
