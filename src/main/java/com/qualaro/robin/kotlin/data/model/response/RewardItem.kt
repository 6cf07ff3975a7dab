/*
 * One reward rule: its id, title, type, amount text, points, discount code and image.
 */
package com.qualaro.robin.kotlin.data.model.response

data class RewardItem(
    val ruleId: Int? = null,
    val title: String? = null,
    val type: String? = null,
    val rewardAmount: String? = null,
    val points: Int = 0,
    val discountCode: String? = null,
    val image: String? = null
)
