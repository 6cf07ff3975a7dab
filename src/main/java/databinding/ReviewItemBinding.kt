/*
 * Holds every view of one review row, looked up once at construction: stars and rating text, date,
 * customer name and verified mark, title and body, a media list with a more-media label, vote
 * buttons with their counts, and a progress bar.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qualaro.robin.kotlin.R
import com.qualaro.widget.other.RatingView

/**
 * Views of review_item, one review row.
 */
class ReviewItemBinding(val root: View) {
    val ratingBar: RatingView = root.findViewById(R.id.ratingBar)
    val ratingText: TextView = root.findViewById(R.id.ratingText)
    val dateText: TextView = root.findViewById(R.id.dateText)
    val customerNameText: TextView = root.findViewById(R.id.customerNameText)
    val verifiedBuyer: View = root.findViewById(R.id.verifiedBuyer)
    val titleText: TextView = root.findViewById(R.id.titleText)
    val reviewDescription: TextView = root.findViewById(R.id.reviewDescription)
    val mediaLayout: View = root.findViewById(R.id.mediaLayout)
    val mediaRecyclerView: RecyclerView = root.findViewById(R.id.mediaRecyclerView)
    val moreMediaText: TextView = root.findViewById(R.id.moreMediaText)
    val votesLayout: View = root.findViewById(R.id.votesLayout)
    val upVoteButton: View = root.findViewById(R.id.upVoteButton)
    val votesUpText: TextView = root.findViewById(R.id.votesUpText)
    val downVoteButton: View = root.findViewById(R.id.downVoteButton)
    val votesDownText: TextView = root.findViewById(R.id.votesDownText)
    val reviewListProgressBar: View = root.findViewById(R.id.reviewListProgressBar)

    companion object {
        // attachToParent goes straight to the inflater. With true, the inflater returns the parent
        // and the lookups search all of it, and a RecyclerView item must not be attached at
        // creation, so adapters pass false.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ReviewItemBinding(inflater.inflate(R.layout.review_item, parent, attachToParent))
    }
}
