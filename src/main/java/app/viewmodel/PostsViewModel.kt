/*
 * Builds a paged feed of posts and runs single requests for collections, products and keyword
 * submissions. loadPosts sets a paging config and builds postsLiveData from a factory that creates
 * a PostsDataSource per load. That data source's progress-bar updates are forwarded to the
 * caller's callback. The other methods subscribe to repository calls and hand failures and results
 * to the caller's lambdas or to toasts.
 */
package app.viewmodel

import posts.Post
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.qualaro.robin.kotlin.R
import com.qualaro.model.AppConstants
import datasource.PostsDataSource
import request.PostsRequest
import data.repository.PostsRepository
import okhttp3.ResponseBody
import org.json.JSONObject
import utils.CommonUtils

class PostsViewModel(private val repository: PostsRepository) : ViewModel() {

    /**
     * Unset until loadPosts runs, and reading it earlier throws
     * UninitializedPropertyAccessException. Each loadPosts call replaces it, so observers must
     * re-attach to the new instance.
     */
    lateinit var postsLiveData: LiveData<PagedList<Post>>
        private set
    private val loadingState = MutableLiveData<Boolean>()
    private var currentQuery: String = AppConstants.EMPTY_STRING

    fun loadPosts(request: PostsRequest, onProgressBarConfig: (expandProgress: Boolean, hideKeyBoard: Boolean, visible: Boolean, title: String?, id: String?) -> Unit) {
        // Pages hold 10 posts, the next page is requested when the user is 2 items from the loaded
        // end, and unloaded rows get no null placeholders.
        val config = PagedList.Config.Builder()
            .setPageSize(10)
            .setPrefetchDistance(2)
            .setEnablePlaceholders(false)
            .build()
        postsLiveData = createPagedListBuilder(request, config, onProgressBarConfig).build()
    }

    private fun createPagedListBuilder(
        request: PostsRequest,
        config: PagedList.Config,
        onProgressBarConfig: ((expandProgress: Boolean, hideKeyBoard: Boolean, visible: Boolean, title: String?, id: String?) -> Unit)?
    ): LivePagedListBuilder<Int, Post> {
        // Paging calls create() again after every invalidation, so each refresh gets a fresh
        // PostsDataSource built from the same request.
        val dataSourceFactory = object : DataSource.Factory<Int, Post>() {
            override fun create(): DataSource<Int, Post> {
                // The null-safe invoke lets this builder accept no callback; loadPosts always
                // passes one.
                return PostsDataSource(repository, request) { expandProgress, hideKeyBoard, visible, title, categoryId ->
                    onProgressBarConfig?.invoke(expandProgress, hideKeyBoard, visible, title, categoryId)
                }
            }
        }
        return LivePagedListBuilder(dataSourceFactory, config)
    }

    fun fetchCollection(
        collectionId: String, onSuccess: (String) -> Unit, onErrorReturn: (Throwable) -> Unit
    ) {
        repository.getCollection(collectionId)
            .subscribe({
                onErrorReturn(it)
            }, {
                // The response body is a JSON object carrying the "url" field
                val jsonBody = JSONObject(it.string())
                // A body without "url" yields an empty string rather than an exception. A body
                // that is not valid JSON makes the JSONObject constructor throw JSONException from
                // this lambda, and that exception does not reach onErrorReturn.
                val url = jsonBody.optString("url", AppConstants.EMPTY_STRING)
                onSuccess(url)
            })
    }

    fun fetchProduct(productId: String, onSuccess: (response: ResponseBody) -> Unit, onErrorReturn: (Throwable) -> Unit) {
       repository.getProduct(productId)
            .subscribe({
                onErrorReturn(it)
            }, {
                // The body is passed on unread, so decoding it is left to onSuccess.
                onSuccess(it)
            })
    }

    fun submitKeywordRequest(context: Context, keyword: String, email: String) {
        repository.submitKeyword(keyword, email)
            .subscribe({
                // Failures show a fixed resource string rather than the throwable's text.
                CommonUtils.showToast(
                    context, context.getString(R.string.error_while_fetching_json)
                )
            }, {
                // Successes show the message text carried by the response itself.
                CommonUtils.showToast(
                    context, it.message
                )
            })
    }
}
