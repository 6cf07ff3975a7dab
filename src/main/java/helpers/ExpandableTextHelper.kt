package helpers

import android.text.TextUtils
import android.widget.TextView

object ExpandableTextHelper {
    /**
     * Shows text in at most maxLines lines, ending in an ellipsis; when expandable, a tap shows it
     * whole and another tap collapses it again.
     */
    fun setExpandableText(view: TextView, text: String?, maxLines: Int, expandable: Boolean) {
        view.text = text
        view.maxLines = maxLines
        view.ellipsize = TextUtils.TruncateAt.END
        if (expandable) view.setOnClickListener {
            view.maxLines = if (view.maxLines == maxLines) Int.MAX_VALUE else maxLines
        }
    }
}
