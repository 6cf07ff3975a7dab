/*
 * A token with its expiresAt value, which is zero when missing.
 */
package com.qualaro.robin.kotlin.data.model.response

data class SfTokenResponse(
    val token: String? = null,
    val expiresAt: Long = 0
)
