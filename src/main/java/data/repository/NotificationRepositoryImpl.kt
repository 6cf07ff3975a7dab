/*
 * Implements NotificationRepository by passing both arguments to NotificationApi inside
 * apiRequest, which runs the call once subscribed.
 */
package data.repository

import com.qualaro.robin.kotlin.data.network.NotificationApi

class NotificationRepositoryImpl(private val notificationApi: NotificationApi) : NotificationRepository {
    override fun sendNotification(firstOpenTime: String, appId: String) =
        apiRequest { notificationApi.sendNotification(firstOpenTime, appId) }
}
