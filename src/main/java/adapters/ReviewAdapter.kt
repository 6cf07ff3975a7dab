/*
 * Binds each Review in the reviews list to a ReviewItemBinding row: rating, verified badge, vote
 * counts, vote buttons and a horizontal strip of the review's media. Vote taps go through vote,
 * which picks a vote type from the review's current upVoted and downVoted flags and hands it to
 * onVote. Those flags and counts are not changed here.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.MediaItem
import com.qualaro.robin.kotlin.data.model.response.Review
import com.qualaro.robin.kotlin.data.model.response.VideoItem
import databinding.ReviewItemBinding
import helpers.MediaListAdapter

/**
 * The old review page's rows: rating, full name, date, title, review, votes and media. A tap on
 * the media passes the review's images and videos to onMedia; a vote button passes the review id
 * and vote type to onVote.
 */
class ReviewAdapter(
    private val context: Context,
    private val onMedia: (List<String?>?, List<VideoItem?>?) -> Unit,
    private val onVote: (String, String, Review) -> Unit,
    productId: String
) : RecyclerView.Adapter<ReviewAdapter.Holder>() {
    /**
     * Filled by the caller; the adapter never edits it and never notifies itself, so whoever
     * changes the list must also call a notify method.
     */
    val reviews: MutableList<Review> = ArrayList()

    class Holder(val binding: ReviewItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ReviewItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
        val review = reviews[position]
        // A null rating shows an empty bar, and ratingText is set to null, which leaves it blank.
        ratingBar.score = review.rating ?: 0f
        ratingText.text = review.rating?.toString()
        dateText.text = review.date
        customerNameText.text = review.customerName
        verifiedBuyer.visibility = if (review.isVerifiedBuyer == true) View.VISIBLE else View.GONE
        titleText.text = review.title
        reviewDescription.text = review.content
        votesLayout.visibility = View.VISIBLE
        votesUpText.text = (review.votesUp ?: 0).toString()
        votesDownText.text = (review.votesDown ?: 0).toString()
        upVoteButton.setOnClickListener { vote(review, true) }
        downVoteButton.setOnClickListener { vote(review, false) }
        val empty = AppConstants.EMPTY_STRING
        // Images become items with only image set and videos become items with src and thumbnail,
        // images first; for example, 2 images and 1 video give 3 items with the video last.
        val media = review.images.orEmpty().map { MediaItem(empty, it, empty) } +
            review.videos.orEmpty().map { MediaItem(it?.src, empty, it?.thumbnail) }
        mediaLayout.visibility = if (media.isEmpty()) View.GONE else View.VISIBLE
        mediaRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // A new layout manager and adapter are set on every bind because rows are recycled. A tap
        // on any item passes the review's whole image and video lists, not just the tapped item.
        mediaRecyclerView.adapter = MediaListAdapter(context, ArrayList(media)) { onMedia(review.images, review.videos) }
    }

    /** A vote again on the same side cancels it; on the other side it swaps. */
    private fun vote(review: Review, up: Boolean) {
        val kind = if (up) "upvote" else "downvote"
        // Null flags count as false. Example for an up tap: upVoted true gives upvote-cancel, only
        // downVoted true gives swap-to-upvote, and neither gives upvote.
        val type = when {
            (if (up) review.upVoted else review.downVoted) == true -> "$kind-cancel"
            (if (up) review.downVoted else review.upVoted) == true -> "swap-to-$kind"
            else -> kind
        }
        // A review without an id sends no vote.
        review.id?.let { onVote(it, type, review) }
    }

    override fun getItemCount() = reviews.size
}
