/*
 * Shows a replaceable list of reels with no diffing. Assigning reels swaps in the whole list and
 * redraws every row. The rows have no click handlers.
 */
package com.qualaro.robin.kotlin.ui.reels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.qualaro.robin.kotlin.data.model.response.Reel
import com.qualaro.robin.kotlin.R

/** Rows of reels: the title and the thumbnail. */
class ReelsAdapter : RecyclerView.Adapter<ReelsAdapter.ReelViewHolder>() {
    /**
     * Whatever list is assigned is exactly what shows, so assigning a single page replaces all
     * earlier rows.
     */
    var reels: List<Reel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ReelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvReelTitle)
        val thumbnail: ImageView = view.findViewById(R.id.ivReelThumbnail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.reel_item, parent, false))

    override fun getItemCount() = reels.size

    override fun onBindViewHolder(holder: ReelViewHolder, position: Int) {
        holder.title.text = reels[position].title
        // Glide is bound to the thumbnail view, so a recycled row's earlier load is cancelled and
        // replaced.
        Glide.with(holder.thumbnail).load(reels[position].thumbnail).into(holder.thumbnail)
    }
}
