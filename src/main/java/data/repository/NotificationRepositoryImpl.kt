package data.repository

import com.qualaro.robin.kotlin.data.model.response.NotificationResponse
import com.qualaro.robin.kotlin.data.network.NotificationApi
import core.ApiRequest
import wj.a1_2

class NotificationRepositoryImpl(private val notificationApi: NotificationApi) : NotificationRepository {
    override fun sendNotification(firstOpenTime: String, appId: String): ApiRequest<NotificationResponse> {
        return object : ApiRequest<NotificationResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): NotificationResponse =
                notificationApi.sendNotification(firstOpenTime, appId).n()
        }
    }
}
