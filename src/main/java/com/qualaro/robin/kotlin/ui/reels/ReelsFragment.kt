/*
 * Shows reels in a plain vertical RecyclerView. The ReelsViewModel is scoped to the activity, so
 * its list outlives this fragment's view. The adapter follows the view model's reels LiveData. The
 * first page is requested only when that list is empty or unset; after that, a page is requested
 * whenever scrolling reaches the bottom.
 */
package com.qualaro.robin.kotlin.ui.reels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import utils.CommonUtils
import viewmodels.ReelsViewModel

/**
 * The list of reels of the activity's ReelsViewModel; reaching its end loads the next page.
 */
class ReelsFragment : Fragment() {
    private lateinit var viewModel: ReelsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity()).get(ReelsViewModel::class.java)
        val adapter = ReelsAdapter()
        (view as RecyclerView).adapter = adapter
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // onScrolled fires on each scroll step, so this can call loadNextPage several
                // times in a row while the list stays at its end.
                if (!recyclerView.canScrollVertically(1)) loadNextPage()
            }
        })
        viewModel.reels.observe(viewLifecycleOwner) { adapter.reels = it }
        if (viewModel.reels.value.isNullOrEmpty()) loadNextPage()
    }

    /**
     * A failed load shows its message as a toast.
     */
    private fun loadNextPage() = viewModel.loadNextPage { CommonUtils.showToast(context, it.message) }
}
