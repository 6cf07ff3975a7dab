/*
 * Declares the reels-video repository contract and a companion factory that builds
 * ReelsRepositoryImpl from untyped arguments.
 */
package data.repository

import com.qualaro.robin.kotlin.data.model.response.ReelsResponse
import com.qualaro.robin.kotlin.data.network.ReelsApiCall
import core.ApiRequest
import factory.RepositoryFactory

interface ReelsRepository {

    fun getReelsVideos(
        page: Int,
        cursor: String
    ): ApiRequest<ReelsResponse>

    // Builds the repository from the ReelsApiCall passed as args[0]
    companion object ReelsRepositoryFactory : RepositoryFactory<ReelsRepository>() {
        override fun create(args: Array<out Any?>): ReelsRepository {
            // A missing args[0], or one of another type, ends in a RuntimeException carrying only
            // the original message, so the caller sees neither the original exception type nor its
            // cause.
            try {
                val reelsApiCall = args[0]
                if (reelsApiCall !is ReelsApiCall) throw IllegalArgumentException("args[0] must be a ReelsApiCall")
                return ReelsRepositoryImpl(
                    reelsApiCall
                )
            } catch (ex: Exception) {
                throw RuntimeException(ex.message.toString())

            }
        }
    }

}
