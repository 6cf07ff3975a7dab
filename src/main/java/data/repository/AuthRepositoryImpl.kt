package data.repository

import com.qualaro.robin.kotlin.data.network.AuthApi
import core.ApiRequest
import request.LoginWithEmailRequest
import request.LoginWithPhoneRequest
import request.OtpVerifyRequest
import response.LoginResponse
import response.OtpResponse
import wj.a1_2

class AuthRepositoryImpl(private val authApi: AuthApi) : AuthRepository {
    override fun loginWithEmail(request: LoginWithEmailRequest): ApiRequest<LoginResponse> {
        return object : ApiRequest<LoginResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): LoginResponse = authApi.loginWithEmail(request).n()
        }
    }

    override fun loginWithPhone(request: LoginWithPhoneRequest): ApiRequest<LoginResponse> {
        return object : ApiRequest<LoginResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): LoginResponse = authApi.loginWithPhone(request).n()
        }
    }

    override fun verifyOtp(request: OtpVerifyRequest): ApiRequest<OtpResponse> {
        return object : ApiRequest<OtpResponse>(a1_2.a(), a1_2.c()) {
            override suspend fun fetch(): OtpResponse = authApi.verifyOtp(request).n()
        }
    }
}
