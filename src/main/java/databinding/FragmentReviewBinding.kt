/*
 * Looks up every view of the review fragment once, at construction, from an inflated
 * fragment_review root. This includes a nested binding for the ratingHeader include, whose views
 * share ids with the page's own rating views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qualaro.robin.kotlin.R
import com.qualaro.widget.other.FontTextView
import com.qualaro.widget.other.RatingView

/**
 * Views of fragment_review. The page's own rating views come before the ratingHeader include in
 * the layout, so their ids find them first.
 */
class FragmentReviewBinding(val root: View) {
    val toolbar: View = root.findViewById(R.id.toolbar)
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val ivProductImage: ImageView = root.findViewById(R.id.ivProductImage)
    val tvProductName: FontTextView = root.findViewById(R.id.tvProductName)
    val tvSellingPrice: TextView = root.findViewById(R.id.tvSellingPrice)
    val tvRetailPrice: TextView = root.findViewById(R.id.tvRetailPrice)
    val tvDiscount: TextView = root.findViewById(R.id.tvDiscount)
    val layoutRating: View = root.findViewById(R.id.layoutRating)
    val tvAverageRating: TextView = root.findViewById(R.id.tvAverageRating)
    val ratingBar: RatingView = root.findViewById(R.id.ratingBar)
    val tvReviewCount: TextView = root.findViewById(R.id.tvReviewCount)
    /**
     * findViewById returns the included layout's root, which RatingHeaderBinding treats as its own
     * rating block. The header's same-named views (tvProductName, ratingBar and the others) are
     * reached through this nested binding, not through the fields above.
     */
    val ratingHeader = RatingHeaderBinding(root.findViewById(R.id.ratingHeader))
    val rvReviews: RecyclerView = root.findViewById(R.id.rvReviews)
    val progressBar: View = root.findViewById(R.id.progressBar)

    companion object {
        // attachToParent goes straight to the inflater, so with true the returned view is the
        // parent, not the layout. The lookups then search the whole parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentReviewBinding(inflater.inflate(R.layout.fragment_review, parent, attachToParent))
    }
}
