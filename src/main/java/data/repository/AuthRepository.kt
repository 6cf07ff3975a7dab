/*
 * Login by email or phone and OTP verification. Each ApiRequest starts nothing until subscribed,
 * and both logins answer with LoginResponse.
 */
package data.repository

import core.ApiRequest
import request.LoginWithEmailRequest
import request.LoginWithPhoneRequest
import request.OtpVerifyRequest
import response.LoginResponse
import response.OtpResponse

interface AuthRepository {
    fun loginWithEmail(request: LoginWithEmailRequest): ApiRequest<LoginResponse>
    fun loginWithPhone(request: LoginWithPhoneRequest): ApiRequest<LoginResponse>
    fun verifyOtp(request: OtpVerifyRequest): ApiRequest<OtpResponse>
}
