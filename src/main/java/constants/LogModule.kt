/*
 * Names log modules, each with the string key that key() returns.
 */
package constants

enum class LogModule(private val key: String) {
    NOTIFICATION("notification");

    fun key(): String = key
}
