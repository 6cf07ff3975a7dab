/*
 * Implements AuthRepository over AuthApi. Each method passes its request object unchanged into
 * apiRequest, which builds and awaits the Retrofit call once subscribed and reports success or
 * failure.
 */
package data.repository

import com.qualaro.robin.kotlin.data.network.AuthApi
import request.LoginWithEmailRequest
import request.LoginWithPhoneRequest
import request.OtpVerifyRequest

class AuthRepositoryImpl(private val authApi: AuthApi) : AuthRepository {
    override fun loginWithEmail(request: LoginWithEmailRequest) = apiRequest { authApi.loginWithEmail(request) }
    override fun loginWithPhone(request: LoginWithPhoneRequest) = apiRequest { authApi.loginWithPhone(request) }
    override fun verifyOtp(request: OtpVerifyRequest) = apiRequest { authApi.verifyOtp(request) }
}
