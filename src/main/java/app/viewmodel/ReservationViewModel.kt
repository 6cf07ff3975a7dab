/*
 * Wraps ReservationRepository calls for checkout, claiming and fetching reservations, each behind
 * a connectivity check and reporting through caller-supplied callbacks. Every call subscribes with
 * the error handler first and the success handler second. The claim and fetch paths share one
 * error rule: an HTTP error whose body is JSON with a "message" field becomes a Throwable carrying
 * that message. A response of the success type is passed on only when its status is exactly
 * "success". The three LiveData holders are separate from this callback path and are reached
 * through their getters.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.qualaro.model.AppConstants
import com.qualaro.model.User
import com.qualaro.robin.kotlin.networkMonitor as connectivity
import data.repository.ReservationRepository
import org.json.JSONException
import org.json.JSONObject
import requests.CheckoutRequest
import requests.ReservationClaimRequest
import responses.CheckoutResponse
import responses.ReservationClaimResponse
import responses.ReservationResponse
import retrofit2.HttpException

class ReservationViewModel(
    private val repository: ReservationRepository
) : ViewModel() {


    private var reservationLiveData = MutableLiveData<ReservationResponse>()

    private var countLiveData = MutableLiveData<Int>()
    private var successLiveData = MutableLiveData<Boolean>()

    fun checkout(
        url: String,
        blynkReservationProductCheckoutRequest: CheckoutRequest,
        onSuccessStatusMessage: (CheckoutResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        try {
            // There is no else branch here, so when offline checkout returns without calling
            // either callback, unlike the other request methods.
            if (connectivity.isConnected()) {
                // The first lambda receives the failure and the second the CheckoutResponse, the
                // same order the labelled handlers below use.
                repository.checkout(
                    url,
                    blynkReservationProductCheckoutRequest
                ).subscribe(
                    { onErrorReturn(it) },
                    { onSuccessStatusMessage(it) }
                )
            }
        } catch (ex: Exception) {
            // Exceptions thrown while checking connectivity or subscribing are only printed, and
            // the caller is not told through either callback.
            ex.printStackTrace()
        }
    }

    fun claimReservation(
        url: String, reservationClaimRequest: ReservationClaimRequest,
        onSuccessReservationResponce: (ReservationClaimResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {

        try {
            if (connectivity.isConnected()) {
                repository.claimReservation(url, reservationClaimRequest).subscribe(
                    ErrorHandler@{ throwable: Throwable ->
                        try {
                            // An HTTP error with a JSON body reaches onErrorReturn carrying the
                            // server's "message" field. Any other failure, or a body that is not
                            // JSON or lacks "message", is passed on as it is.
                            if (throwable is HttpException) {
                                // If the HTTP response or its error body is null, the also blocks
                                // skip and neither callback runs for this failure.
                                val response = throwable.response()
                                response?.also {
                                    it.errorBody()?.also {errorBody->
                                        val errorResponse = JSONObject(errorBody.string())
                                        val serverMessage = errorResponse.getString("message")
                                        onErrorReturn(Throwable(serverMessage))
                                    }


                                }
                            } else onErrorReturn(throwable)
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                            onErrorReturn(throwable)
                        }
                    },
                    SuccessHandler@{
                        // The status must equal "success" exactly, so any other value, including a
                        // different letter case, goes to the error callback.
                        if (it.status == "success") {
                            onSuccessReservationResponce(it)
                        } else {
                            // A null message becomes the text "null": status "failed" with no
                            // message yields Throwable("null").
                            onErrorReturn(Throwable(it.message.toString()))
                        }

                    }
                )

            } else {
                onErrorReturn(Throwable("NO INTERNET CONNECTION"))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    fun fetchReservationByEmail(
        url: String,
        onReservationSuccessResponse: (ReservationResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {

        try {
            if (connectivity.isConnected()) {
                // The lookup is scoped by the app's shop ID and the signed-in user's email, and
                // url is the only caller-supplied part.
                val shopID= AppConstants.APP_ID
                val userEmail=User.getCurrentUser().email
                repository.fetchReservationByEmail(url, shopID, userEmail).subscribe(
                    ErrorHandler@{ throwable: Throwable ->
                        val response = (throwable as? HttpException)?.response() ?: return@ErrorHandler onErrorReturn(throwable)
                        // An HTTP error without a body ends the handler here, so the caller gets
                        // no callback at all.
                        val errorBody = response.errorBody() ?: return@ErrorHandler
                        try {
                            // string() reads the whole error body, and the JSONObject constructor
                            // throws JSONException when that text is not a JSON object, which
                            // lands in the catch below.
                            val errorResponse = JSONObject(errorBody.string())
                            val serverMessage = errorResponse.getString("message")

                            onErrorReturn(Throwable(serverMessage))
                        } catch (ex: JSONException) {
                            // A body without a "message" field is passed on as the HTTP error.
                            ex.printStackTrace()
                            onErrorReturn(throwable)

                        }
                    },
                    SuccessHandler@{
                        if(it.status== "success"){
                            onReservationSuccessResponse(it)


                        }else{
                            onErrorReturn(Throwable(it.message.toString()))
                        }

                    }
                )

            } else {
                onErrorReturn(Throwable("NO INTERNET CONNECTION"))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }


    fun fetchReservation(
        url: String,
        onSuccessReservationResponce: (ReservationClaimResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {

        try {
            if (connectivity.isConnected()) {
                // The success type is ReservationClaimResponse, the same model claimReservation
                // returns, so both screens can share handling.
                repository.fetchReservation(url).subscribe(
                    ErrorHandler@{ throwable: Throwable ->
                        val response = (throwable as? HttpException)?.response() ?: return@ErrorHandler onErrorReturn(throwable)
                        val errorBody = response.errorBody() ?: return@ErrorHandler
                        try {
                            val errorResponse = JSONObject(errorBody.string())
                            val serverMessage = errorResponse.getString("message")
                            onErrorReturn(Throwable(serverMessage))
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                            onErrorReturn(throwable)
                        }
                    },
                    SuccessHandler@{
                        // This is the same status rule as in claimReservation: only the exact
                        // string "success" reaches the success callback.
                        if (it.status == "success") {
                            onSuccessReservationResponce(it)

                        } else {
                            onErrorReturn(Throwable(it.message.toString()))
                        }
                    }
                )

            } else {
                onErrorReturn(Throwable("NO INTERNET CONNECTION"))

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }


    /**
     * Returns the mutable holder itself rather than a read-only LiveData, so callers can both
     * observe it and set the count.
     */
    fun getCountLiveData(): MutableLiveData<Int> {
        return countLiveData
    }

    fun getSuccessLiveData(): MutableLiveData<Boolean> {
        return successLiveData
    }


    /**
     * Like the other getters, this hands out the same instance on every call, so all observers
     * share one value.
     */
    fun getReservationLiveData(): MutableLiveData<ReservationResponse> {
        return reservationLiveData

    }

}
