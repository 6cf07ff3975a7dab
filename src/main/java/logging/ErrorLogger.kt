package logging

import android.util.Log

/**
 * Logs a failure under its module (the log tag) and section.
 */
object ErrorLogger {
    fun logError(module: String, section: String, error: Throwable) {
        Log.e(module, "$section: ${error.message}", error)
    }
}
