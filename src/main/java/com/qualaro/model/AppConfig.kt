package com.qualaro.model

/**
 * The app's settings. baseUrl is where the one Retrofit client sends its requests.
 */
object AppConfig {
    var baseUrl = "http://localhost:8080/"
    var developerModeEnabled = false
    var shopifyMarketsEnabled = false
    var showDiscountValue = false
    var oldReviewPageEnabled = false
    var showWriteReview = true
    var judgemeValidationEnabled = false
    var accentButtons = true
}
