/*
 * Event levels; EventLogger writes ERROR at error level and any other type at info.
 */
package eventtypes

enum class LogType {
    ERROR
}
