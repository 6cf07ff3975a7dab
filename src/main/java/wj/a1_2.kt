package wj

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

typealias g0_2 = CoroutineScope
typealias i2_2 = CoroutineDispatcher

/**
 * The coroutine scopes the repositories fetch on (a: feature calls, b: store data and tokens) and
 * the dispatcher their callbacks run on (c: the main thread).
 */
object a1_2 {
    private val featureScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val storeScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun a(): g0_2 = featureScope
    fun b(): g0_2 = storeScope
    fun c(): i2_2 = Dispatchers.Main
}
