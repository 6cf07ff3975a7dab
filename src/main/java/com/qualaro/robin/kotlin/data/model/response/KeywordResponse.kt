/*
 * Reply to a keyword submission, carrying only an optional message.
 */
package com.qualaro.robin.kotlin.data.model.response

data class KeywordResponse(val message: String? = null)
