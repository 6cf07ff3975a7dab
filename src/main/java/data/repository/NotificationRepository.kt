/*
 * Sends a notification request for an app, with its first-open time as a string.
 */
package data.repository

import com.qualaro.robin.kotlin.data.model.response.NotificationResponse
import core.ApiRequest

interface NotificationRepository {
    fun sendNotification(firstOpenTime: String, appId: String): ApiRequest<NotificationResponse>
}
