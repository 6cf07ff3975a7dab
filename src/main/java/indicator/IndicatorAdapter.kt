/*
 * Draws a row of page dots. setIndicators sets how many dots there are and their shape, and
 * setSelectedPosition marks one. Both redraw every dot through notifyDataSetChanged, which re-runs
 * onBindViewHolder to pick each dot's colour and shape.
 */
package indicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One dot per page; the selected page's dot is white, the others grey.
 */
class IndicatorAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var count = 0
    private var shape = GradientDrawable.OVAL
    private var selected = 0

    fun setSelectedPosition(position: Int) {
        selected = position
        notifyDataSetChanged()
    }

    /** shape is "circle" for round dots; anything else gives squares. */
    fun setIndicators(count: Int, shape: String) {
        this.count = count
        this.shape = if (shape == "circle") GradientDrawable.OVAL else GradientDrawable.RECTANGLE
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This is 8dp in pixels, for example 16 pixels at density 2; the same amount is used as
        // the gap after each dot.
        val size = (8 * context.resources.displayMetrics.density).toInt()
        val dot = View(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = size }
        }
        return object : RecyclerView.ViewHolder(dot) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.background = GradientDrawable().apply {
            shape = this@IndicatorAdapter.shape
            // These colour literals are Long in Kotlin, so toInt() turns them into the ARGB Int
            // that setColor takes; a selected value outside 0 until count leaves every dot grey.
            setColor(if (position == selected) 0xFFFFFFFF.toInt() else 0xFF757575.toInt())
        }
    }

    override fun getItemCount() = count
}
