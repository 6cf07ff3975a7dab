package app.viewmodel

import androidx.lifecycle.ViewModel
import com.qualaro.robin.kotlin.networkMonitor as connectivity
import com.qualaro.robin.kotlin.data.model.response.RewardsResponse
import data.repository.RewardsRepository
import data.request.RewardsRetriveStoreCredits
import okhttp3.ResponseBody

class RewardsViewModel2(private val repository: RewardsRepository) : ViewModel() {

    fun fetchRewards(
        appId: String,
        customerID: String,
        onSuccessResponce: (RewardsResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        // Offline, the repository is never called; onErrorReturn runs at once with a plain
        // Throwable carrying only the message text.
        if (connectivity.isConnected()) {
            // subscribe takes the error callback first and the success callback second.
            repository.fetchRewards(appId, customerID)
                .subscribe(
                    onErrorReturn,
                    onSuccessResponce
                )
        } else {
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        }
    }

    fun retrieveStoreCredits(
        appId: String,
        customerID: String,
        rewardsRetriveStoreCredits: RewardsRetriveStoreCredits,
        onSuccessResponce: (ResponseBody) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        if (connectivity.isConnected()) {
            // Same offline guard as fetchRewards; success hands back the raw ResponseBody, not a
            // parsed model.
            repository.retriveStoreCredit(appId, customerID, rewardsRetriveStoreCredits)
                .subscribe(
                    onErrorReturn,
                    onSuccessResponce
                )
        } else {
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        }
    }
}
