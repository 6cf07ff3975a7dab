package data.repository

import retrofit2.Call
import retrofit2.await

/**
 * Awaits the call: its body on success, an HttpException for an HTTP error, the IOException of a
 * failed connection.
 */
internal suspend fun <T : Any> Call<T>.n(): T = await()
