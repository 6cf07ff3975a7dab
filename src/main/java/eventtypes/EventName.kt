/*
 * Names of app events, each carrying its lowercase string value.
 */
package eventtypes

enum class EventName(val value: String) {
    RESET_PASSWORD("reset_password")
}
