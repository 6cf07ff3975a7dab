package core

/**
 * How the app was opened; PUSH means from a notification, which may carry a campaign.
 */
enum class LaunchType {
    NORMAL,
    PUSH
}
