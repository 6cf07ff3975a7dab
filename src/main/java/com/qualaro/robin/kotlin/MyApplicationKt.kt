package com.qualaro.robin.kotlin

import android.util.Log

/**
 * Exception logging for the screens: logException notes a handled failure, reportException one
 * that stopped a screen from setting itself up.
 */
object MyApplicationKt {
    private const val TAG = "Robin"

    fun logException(e: Throwable, fatal: Boolean) {
        Log.w(TAG, "handled (fatal=$fatal)", e)
    }

    fun reportException(e: Throwable, fatal: Boolean) {
        Log.e(TAG, "reported (fatal=$fatal)", e)
    }
}
