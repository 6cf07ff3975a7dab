package com.qualaro.model

/**
 * What a notification opens: type says what value names (a product id for "product").
 */
class PushPayload {
    var name: String? = null
    var type: String? = null
    var value: String? = null
}
