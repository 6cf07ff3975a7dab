package core

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wj.g0_2
import wj.i2_2

/**
 * One backend call. Nothing runs until subscribe: fetch() then runs on the given scope, and the
 * result or the failure is handed to exactly one of the two callbacks on the given dispatcher.
 */
abstract class ApiRequest<T>(private val scope: g0_2, private val dispatcher: i2_2) {

    abstract suspend fun fetch(): T

    fun subscribe(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit) {
        scope.launch {
            val result = runCatching { fetch() }
            withContext(dispatcher) { result.fold(onSuccess, onError) }
        }
    }
}
