package wj

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The coroutine scopes the repositories fetch on (a: feature calls, b: store data and tokens) and
 * the dispatcher their callbacks run on (c: the main thread).
 */
object a1_2 {
    private val featureScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val storeScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun a(): CoroutineScope = featureScope
    fun b(): CoroutineScope = storeScope
    fun c(): CoroutineDispatcher = Dispatchers.Main
}
