/*
 * Callback pair that hands the caller either a raw OkHttp ResponseBody or a Throwable error.
 */
package app.viewmodel

import okhttp3.ResponseBody

interface StoreCreditCallback {
    fun onSuccess(response: ResponseBody)
    fun onError(throwable: Throwable)
}
