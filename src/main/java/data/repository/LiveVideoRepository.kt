/*
 * Fetches live video data for the audience; it takes no arguments.
 */
package data.repository

import core.ApiRequest
import livevideo.LiveVideoData

interface LiveVideoRepository {
    fun getAudienceLiveVideoData(): ApiRequest<LiveVideoData>
}
