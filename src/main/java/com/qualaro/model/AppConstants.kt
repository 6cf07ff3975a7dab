package com.qualaro.model

object AppConstants {
    const val EMPTY_STRING = ""
    const val APP_ID = "robin-demo"
    const val QUALARO_VERSION = "2.0"
    const val ACCENT_COLOR = "#E65100"
    const val PRIMARY_COLOR = "#1A237E"
    const val SYSTEM_BAR_COLOR = "#283593"
    const val BUY_BUTTON_COLOR = "#2E7D32"

    /**
     * Placeholder for the review count inside translated rating texts.
     */
    const val REVIEW_COUNT = "{{reviewCount}}"
}
