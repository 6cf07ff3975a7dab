/*
 * Names log sections, each with the string key that key() returns.
 */
package constants

enum class LogSection(private val key: String) {
    NOTIFICATIONS("notifications");

    fun key(): String = key
}
