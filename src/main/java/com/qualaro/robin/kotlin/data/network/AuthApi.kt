/*
 * Retrofit calls for signing in. Email and phone logins each post a request body and return a
 * LoginResponse; OTP verification posts its own body and returns an OtpResponse.
 */
package com.qualaro.robin.kotlin.data.network

import request.LoginWithEmailRequest
import request.LoginWithPhoneRequest
import request.OtpVerifyRequest
import response.LoginResponse
import response.OtpResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {
    @POST("api/login/email")
    fun loginWithEmail(@Body body: LoginWithEmailRequest): Call<LoginResponse>

    @POST("api/login/phone")
    fun loginWithPhone(@Body body: LoginWithPhoneRequest): Call<LoginResponse>

    @POST("api/login/otp")
    fun verifyOtp(@Body body: OtpVerifyRequest): Call<OtpResponse>
}
