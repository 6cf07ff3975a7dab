package data.repository

import core.ApiRequest
import retrofit2.Call
import retrofit2.await
import wj.a1_2

/**
 * A request that runs call on a1_2.a() and answers on a1_2.c(), as the feature repositories do.
 */
internal fun <T : Any> apiRequest(call: () -> Call<T>): ApiRequest<T> = object : ApiRequest<T>(a1_2.a(), a1_2.c()) {
    override suspend fun fetch(): T = call().await()
}
