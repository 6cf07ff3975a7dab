package helpers

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.qualaro.robin.kotlin.data.model.response.MediaItem
import utils.CommonUtils

/**
 * A review's media as thumbnails (a video shows its thumbnail); a tap passes the item's position.
 * A strip that can't scroll shows the first three: its "+N More" label reaches the rest.
 */
class MediaListAdapter(
    private val context: Context,
    private val items: ArrayList<MediaItem>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var fixedStrip = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        fixedStrip = recyclerView.layoutManager?.canScrollHorizontally() == false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val size = (64 * context.resources.displayMetrics.density).toInt()
        val image = ImageView(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = size / 8 }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        Glide.with(context).load(item.picture())
            .placeholder(CommonUtils.getPlaceholderImage()).into(holder.itemView as ImageView)
        holder.itemView.setOnClickListener { onClick(holder.adapterPosition) }
    }

    override fun getItemCount() = if (fixedStrip) minOf(items.size, 3) else items.size
}
