/*
 * Wraps a rating header view that is already inflated, the include root found by
 * FragmentReviewBinding, and finds its name, average, stars, count and review button inside it.
 */
package databinding

import android.view.View
import android.widget.TextView
import com.qualaro.robin.kotlin.R
import com.qualaro.widget.other.FontTextView
import com.qualaro.widget.other.RatingView

/**
 * Views of rating_header, included in fragment_review; its root is the rating block.
 */
class RatingHeaderBinding(val root: View) {
    val layoutRating: View = root
    val tvProductName: FontTextView = root.findViewById(R.id.tvProductName)
    val tvAverageRating: TextView = root.findViewById(R.id.tvAverageRating)
    val ratingBar: RatingView = root.findViewById(R.id.ratingBar)
    val tvReviewCount: TextView = root.findViewById(R.id.tvReviewCount)
    /**
     * reviewButton exists only in this binding; FragmentReviewBinding has no field for it.
     */
    val reviewButton: View = root.findViewById(R.id.reviewButton)
}
