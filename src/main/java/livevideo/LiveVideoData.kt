/*
 * Says whether a stream is live, with its title, URL and market.
 */
package livevideo

data class LiveVideoData(
    val live: Boolean = false,
    val title: String? = null,
    val streamUrl: String? = null,
    val market: String? = null
)
