/*
 * Sources of logged events; EventLogger uses the name as the log tag.
 */
package eventsources

enum class LogSource {
    SHOPIFY_SDK
}
