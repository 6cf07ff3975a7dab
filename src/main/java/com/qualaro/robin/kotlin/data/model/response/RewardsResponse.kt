/*
 * A point balance and the rewards list, which is empty by default.
 */
package com.qualaro.robin.kotlin.data.model.response

data class RewardsResponse(
    val points: Int = 0,
    val rewards: List<RewardItem> = emptyList()
)
