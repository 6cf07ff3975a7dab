/*
 * A customer's email, point balance (zero by default) and birthdate string.
 */
package com.qualaro.robin.kotlin.data.model.response

data class PointsResponse(
    val email: String? = null,
    val points: Int = 0,
    val birthdate: String? = null
)
