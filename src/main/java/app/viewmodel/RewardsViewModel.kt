/*
 * Exposes RewardsRepository operations for rewards, points, rule redemption, earning points,
 * birthdates and store credit, each gated on the network monitor's connectivity state. Every
 * method subscribes with its error callback first and its success callback second, and passes
 * repository results through unchanged. When offline, each method skips the repository and reports
 * a Throwable carrying "NO INTERNET CONNECTION" to the error callback, so callers handle offline
 * and failed requests along the same path.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.qualaro.robin.kotlin.networkMonitor as connectivity
import com.qualaro.robin.kotlin.data.model.response.PointsResponse
import com.qualaro.robin.kotlin.data.model.response.RedeemResponse
import com.qualaro.robin.kotlin.data.model.response.RewardsResponse
import data.repository.RewardsRepository
import data.request.RewardsRetriveStoreCredits
import okhttp3.ResponseBody

class RewardsViewModel(private val rewardsRepository: RewardsRepository) : ViewModel() {

    fun fetchRewardsByEmail(email:String,
                            successBlock:((RewardsResponse) -> Unit),
                            errorBlock:((Throwable) -> Unit))
    {
        // Connectivity is checked only at call time, before the request is made, and is not
        // checked again while it runs.
        if (connectivity.isConnected())
            rewardsRepository.fetchRewardsByEmail(email).subscribe(
                {
                   errorBlock(it)
                },
                {
                    successBlock(it)
                }
            )
        else errorBlock(Throwable("NO INTERNET CONNECTION"))
    }
    fun fetchPointsByEmail(
        email:String,
        successBlock: (PointsResponse) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        if (connectivity.isConnected())
            rewardsRepository.fetchPointsByEmail(email)
                .subscribe(
                    { errorBlock(it) },
                    { successBlock(it) }
                )
        else errorBlock(Throwable("NO INTERNET CONNECTION"))
    }
    /**
     * ruleId and email go to the repository as given, with no checking here, and success arrives
     * as a RedeemResponse.
     */
    fun applyRule(ruleId: Int, email:String, successBlock: ((RedeemResponse) -> Unit), errorBlock: ((Throwable) -> Unit)) {
        if (connectivity.isConnected())
            rewardsRepository.applyRule(ruleId, email)
                .subscribe(
                    { errorBlock(it) },
                    { successBlock(it) }
                )
        else errorBlock(Throwable("NO INTERNET CONNECTION"))
    }

    /**
     * ruleType is forwarded as a plain String, and the result shares RedeemResponse with
     * applyRule.
     */
    fun redeemEarnPoints(email:String,
                         ruleType:String,
                         onRedeemEarnPointsSuccess: ((RedeemResponse) -> Unit),
                         errorBlock: ((Throwable) -> Unit))
    {
        if (connectivity.isConnected())
            rewardsRepository.redeemEarnPoints(email,ruleType)
                .subscribe(
                    { errorBlock(it) },
                    { onRedeemEarnPointsSuccess(it) }
                )
        else errorBlock(Throwable("NO INTERNET CONNECTION"))
    }

    /**
     * birthdate is forwarded as raw text without parsing, and success returns a PointsResponse,
     * the same model fetchPointsByEmail yields.
     */
    fun submitBirthdate(
        email:String,
        birthdate:String,
        successBlock: (PointsResponse) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        if (connectivity.isConnected())
            rewardsRepository.submitBirthdate(email, birthdate)
                .subscribe(
                    { errorBlock(it) },
                    { successBlock(it) }
                )
        else errorBlock(Throwable("NO INTERNET CONNECTION"))
    }

    fun fetchRewards(
        appId: String,
        customerID: String,
        onSuccessResponce: (RewardsResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        // The function references are passed directly instead of through wrapping lambdas, which
        // works because their parameter types match what subscribe expects.
        if (connectivity.isConnected()) {
            // subscribe takes the error callback first and the success callback second.
            rewardsRepository.fetchRewards(appId, customerID)
                .subscribe(
                    onErrorReturn,
                    onSuccessResponce
                )
        } else {
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        }
    }

    /**
     * The success callback gets the raw okhttp ResponseBody rather than a parsed model, so reading
     * and closing it falls to the caller.
     */
    fun retrieveStoreCredits(
        appId: String,
        customerID: String,
        rewardsRetriveStoreCredits: RewardsRetriveStoreCredits,
        onSuccessResponce: (ResponseBody) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        if (connectivity.isConnected()) {
            rewardsRepository.retriveStoreCredit(appId, customerID, rewardsRetriveStoreCredits)
                .subscribe(
                    onErrorReturn,
                    onSuccessResponce
                )
        } else {
            // As in every other method here, offline is reported through the error callback and
            // the repository is never called.
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        }
    }
}
