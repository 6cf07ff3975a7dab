package helpers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for page 2, 3, ... when the list is scrolled to within [THRESHOLD] rows of its end; asks
 * once per page, again only after the list has grown.
 */
class PaginateListener(
    private val layoutManager: LinearLayoutManager,
    private val onLoadMore: (page: Int, totalItemCount: Int, view: View) -> Unit
) : RecyclerView.OnScrollListener() {
    private var page = 1
    private var askedAtCount = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val total = layoutManager.itemCount
        if (total > askedAtCount && layoutManager.findLastVisibleItemPosition() >= total - THRESHOLD) {
            askedAtCount = total
            onLoadMore(++page, total, recyclerView)
        }
    }

    private companion object {
        const val THRESHOLD = 2
    }
}
