package data.repository

import core.ApiRequest
import retrofit2.Call
import retrofit2.await
import wj.a1_2

/**
 * Awaits the call: its body on success, an HttpException for an HTTP error, the IOException of a
 * failed connection.
 */
internal suspend fun <T : Any> Call<T>.n(): T = await()

/**
 * A request that runs call on a1_2.a() and answers on a1_2.c(), as the feature repositories do.
 */
internal fun <T : Any> apiRequest(call: () -> Call<T>): ApiRequest<T> = object : ApiRequest<T>(a1_2.a(), a1_2.c()) {
    override suspend fun fetch(): T = call().n()
}
