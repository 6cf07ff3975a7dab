/*
 * Sends a notification request for the given first-open time and app id when the network monitor
 * reports a connection, and reports the outcome through the caller's success and error lambdas.
 * Unlike the login flows, repository failures are also recorded with ErrorLogger.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.qualaro.robin.kotlin.networkMonitor
import com.qualaro.robin.kotlin.data.model.response.NotificationResponse
import constants.LogModule
import constants.LogSection
import logging.ErrorLogger
import data.repository.NotificationRepository

class NotificationViewModel(
    private val repository: NotificationRepository
) : ViewModel() {
    fun sendNotification(
        firstOpenTime: String,
        appId: String,
        onNotificationSuccess: (NotificationResponse) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        // Only failures from the repository reach ErrorLogger, because the offline branch below
        // calls errorBlock without logging.
        if (networkMonitor.isConnected()) {
            repository
                .sendNotification(firstOpenTime, appId)
                .subscribe({ error ->
                    ErrorLogger.logError(LogModule.NOTIFICATION.key(), LogSection.NOTIFICATIONS.key(), error)
                    // The error is logged before errorBlock runs, so it is recorded even if the
                    // caller's handler throws.
                    errorBlock(error)
                }, { response ->
                    onNotificationSuccess(response)
                })
        } else
            errorBlock(Throwable(NO_INTERNET_CONNECTION))
    }

    companion object {
        private const val NO_INTERNET_CONNECTION = "NO INTERNET CONNECTION"
    }
}
