package core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One backend call. Nothing runs until subscribe: fetch() then runs on the given scope, and the
 * result or the failure is handed to exactly one of the two callbacks on the given dispatcher.
 */
abstract class ApiRequest<T>(private val scope: CoroutineScope, private val dispatcher: CoroutineDispatcher) {

    abstract suspend fun fetch(): T

    fun subscribe(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit) {
        scope.launch {
            val result = runCatching { fetch() }
            withContext(dispatcher) { result.fold(onSuccess, onError) }
        }
    }
}
