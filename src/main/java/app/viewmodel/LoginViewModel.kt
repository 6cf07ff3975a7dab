/*
 * Sends the email, phone and one-time-code login requests through the injected auth repository and
 * reports each result through the caller's two lambdas rather than a return value. Each method
 * checks the network monitor first and calls the repository only when it reports a connection. Of
 * the two callbacks given to subscribe, the first passes its value to the error handler and the
 * second passes it to the success handler.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.qualaro.robin.kotlin.networkMonitor
import request.LoginWithEmailRequest
import request.LoginWithPhoneRequest
import request.OtpVerifyRequest
import response.LoginResponse
import response.OtpResponse
import data.repository.AuthRepository

class LoginViewModel(private val repository: AuthRepository) : ViewModel() {
    fun loginWithEmail(
        loginWithEmailRequest: LoginWithEmailRequest,
        loginWithEmailResponse: (LoginResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        // When this check fails, no request is built or sent, and onErrorReturn is called at once
        // on the calling thread.
        if (networkMonitor.isConnected()) {
            repository.loginWithEmail(loginWithEmailRequest)
                .subscribe({ error ->
                    onErrorReturn(error)
                }, { response ->
                    loginWithEmailResponse(response)
                })
        } else
            onErrorReturn(Throwable(NO_INTERNET_CONNECTION))
    }

    fun loginWithPhone(
        loginWithPhoneRequest: LoginWithPhoneRequest,
        loginWithPhone: (LoginResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        if (networkMonitor.isConnected()) {
            // The phone login follows the same callback order as loginWithEmail: the first
            // callback goes to onErrorReturn and the second to loginWithPhone.
            repository.loginWithPhone(loginWithPhoneRequest)
                .subscribe({ error ->
                    onErrorReturn(error)
                }, { response ->
                    loginWithPhone.invoke(response)
                })
        } else
            onErrorReturn(Throwable(NO_INTERNET_CONNECTION))
    }

    fun verifyOtp(
        otpVerifyRequest: OtpVerifyRequest,
        verifyOTPResponse: (OtpResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        if (networkMonitor.isConnected()) {
            repository.verifyOtp(otpVerifyRequest)
                .subscribe({ error ->
                    onErrorReturn(error)
                }, { response ->
                    verifyOTPResponse(response)
                })
        } else
            onErrorReturn(Throwable(NO_INTERNET_CONNECTION))
    }

    companion object {
        /**
         * The offline failure is a plain Throwable with only this message, so callers can tell it
         * apart from repository errors only by comparing the message text.
         */
        private const val NO_INTERNET_CONNECTION = "NO INTERNET CONNECTION"
    }
}
