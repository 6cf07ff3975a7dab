package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.qualaro.robin.kotlin.data.model.response.Reel
import com.qualaro.robin.kotlin.data.network.ApiClient
import data.repository.ReelsRepository

/**
 * The reels loaded so far, page by page: each next page with the cursor the last answer gave.
 */
class ReelsViewModel : ViewModel() {
    private val repository = ReelsRepository.create(ApiClient.repositoryArgs())
    val reels = MutableLiveData<List<Reel>>(emptyList())
    private var page = 1
    private var cursor = ""
    private var hasNextPage = true
    private var loading = false

    /** Loads the next page unless one is loading or the last was reached; a failure leaves the list as it was. */
    fun loadNextPage(onError: (Throwable) -> Unit) {
        if (loading || !hasNextPage) return
        loading = true
        repository.getReelsVideos(page, cursor).subscribe({
            loading = false
            onError(it)
        }) {
            loading = false
            page++
            cursor = it.cursor.orEmpty()
            hasNextPage = it.hasNextPage
            reels.value = reels.value.orEmpty() + it.reels
        }
    }
}
