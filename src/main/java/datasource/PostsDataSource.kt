package datasource

import androidx.paging.PageKeyedDataSource
import data.repository.PostsRepository
import posts.Post
import request.PostsRequest

/**
 * Pages of posts for one request, keyed by page number from 1. Progress is reported as
 * (expandProgress: the first page's full-screen progress, hideKeyBoard: a new search started,
 * visible: a page is loading, title and categoryId of the answer).
 */
class PostsDataSource(
    private val repository: PostsRepository,
    private val request: PostsRequest,
    private val onProgress: (Boolean, Boolean, Boolean, String?, String?) -> Unit
) : PageKeyedDataSource<Int, Post>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Post>) {
        onProgress(true, true, true, null, request.categoryId)
        repository.getPosts(request, 1).subscribe({
            callback.onResult(emptyList(), null, null)
            onProgress(true, true, false, null, request.categoryId)
        }, {
            callback.onResult(it.posts, null, if (it.hasNextPage) 2 else null)
            onProgress(true, true, false, it.title, it.categoryId)
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Post>) {
        onProgress(false, false, true, null, request.categoryId)
        repository.getPosts(request, params.key).subscribe({
            onProgress(false, false, false, null, request.categoryId)
        }, {
            callback.onResult(it.posts, if (it.hasNextPage) params.key + 1 else null)
            onProgress(false, false, false, it.title, it.categoryId)
        })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Post>) {
    }
}
