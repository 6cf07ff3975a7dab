/*
 * Fetches app and push-notification analytics for an app id through the repository, checking
 * connectivity first. With no connection, the error callback runs at once with a "NO INTERNET
 * CONNECTION" throwable and no request is made. Otherwise, the first lambda given to subscribe
 * forwards the failure and the second forwards the response.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.qualaro.robin.kotlin.data.model.response.AppAnalyticsResponse
import com.qualaro.robin.kotlin.data.model.response.PushAnalyticsResponse
import com.qualaro.robin.kotlin.networkMonitor
import data.repository.AppRepository

class AppAnalyticsViewModel(
    private val repository: AppRepository
) : ViewModel() {

    fun fetchAppAnalytics(
        appId: String, onAppAnalyticsSuccess: (AppAnalyticsResponse) -> Unit,
        errorBlock: (Throwable) -> Unit,
    ) {
        if (networkMonitor.isConnected()) {
            repository.getAppAnalytics(appId).subscribe({
                errorBlock(it)
            }, {
                onAppAnalyticsSuccess(it)
            })
        } else errorBlock(Throwable("NO INTERNET CONNECTION"))
    }

    /**
     * page is passed to the repository as a string, unparsed.
     */
    fun fetchPushAnalytics (
        appId: String,
        page: String,
        onAppPushNotificationAnalyticsSuccess: (PushAnalyticsResponse) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        if (networkMonitor.isConnected()) {

            repository.getPushAnalytics(appId, page).subscribe({
                errorBlock(it)
            }, {
                onAppPushNotificationAnalyticsSuccess(it)
            })
        } else errorBlock(Throwable("NO INTERNET CONNECTION"))

    }

    companion object
}
