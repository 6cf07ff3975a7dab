/*
 * Sends a password reset through PasswordRepository only when the network monitor reports a
 * connection, and hands the response to the success callback unchanged. Failures arrive as a
 * String: each is logged as an error event with that text under "error" before the failure
 * callback receives it.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront
import com.qualaro.robin.kotlin.networkMonitor as connectivity
import data.network.PasswordRepository
import eventsources.LogSource
import eventtypes.EventName
import eventtypes.LogType
import org.json.JSONObject

class PasswordResetViewModel : ViewModel() {

    fun resetPassword(email:String,
                      onResetPasswordCallSuccess: ((GraphResponse<Storefront.Mutation>?) -> Unit),
                      onResetPasswordCallFailure: ((String) -> Unit)) {
        if (connectivity.isConnected()) {
            PasswordRepository.resetPassword(
                email,
                {
                    onResetPasswordCallSuccess.invoke(it)
                }, {
                    val jsonObject= JSONObject()
                    jsonObject.put("error",it)
                    eventlog.EventLogger.log(
                        EventName.RESET_PASSWORD.value,EventName.RESET_PASSWORD.value,jsonObject, LogType.ERROR,
                        LogSource.SHOPIFY_SDK
                    )
                    onResetPasswordCallFailure.invoke(
                        it
                    )
                })
        }else{
            // Offline, the message is the Throwable's toString, so the callback receives
            // "java.lang.Throwable: NO INTERNET CONNECTION" rather than the bare text.
            onResetPasswordCallFailure.invoke(Throwable("NO INTERNET CONNECTION").toString())
        }
    }
}
