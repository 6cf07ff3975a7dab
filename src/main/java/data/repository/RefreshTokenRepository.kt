/*
 * Declares the contract for fetching a token response and a companion factory that builds
 * RefreshTokenRepositoryImpl.
 */
package data.repository

import com.qualaro.robin.kotlin.data.model.response.SfTokenResponse
import com.qualaro.robin.kotlin.data.network.RefreshTokenApi
import core.ApiRequest
import factory.RepositoryFactory

interface RefreshTokenRepository {

    fun getSfToken(): ApiRequest<SfTokenResponse>

    // Builds the repository from the RefreshTokenApi passed as args[1]
    companion object RefreshTokenRepositoryFactory : RepositoryFactory<RefreshTokenRepository>() {
        override fun create(args: Array<out Any?>): RefreshTokenRepository {
            try {
                // Reads index 1 rather than 0, so args must hold at least two elements; otherwise
                // the index error is rethrown as a RuntimeException with only its message.
                val refreshTokenApi = args[1]
                if (refreshTokenApi !is RefreshTokenApi) throw IllegalArgumentException("args[1] must be a RefreshTokenRepository")
                return RefreshTokenRepositoryImpl(
                    refreshTokenApi
                )
            } catch (ex: Exception) {
                throw RuntimeException(ex.message.toString())

            }
        }
    }

}
