/*
 * Binds a list of Review items into cards that show the rating, a shortened customer name, the
 * title, an expandable body, a verified-buyer badge, vote counts and a horizontal strip of images
 * and videos. Callers fill the mutable reviews list, and getItemCount reads its size. A vote
 * button tap picks a vote type string from the review's upVoted and downVoted flags, stores it on
 * the holder, and passes the review id, that type and the review to the voteReview callback. Media
 * taps open ReviewFragmentKt.showImagePopup at the tapped index, or at index 0 from the "+N More"
 * label.
 */
package com.qualaro.robin.kotlin.ui.reviewlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.model.response.MediaItem
import com.qualaro.robin.kotlin.data.model.response.Review
import com.qualaro.robin.kotlin.ui.reviewlist.fragment.ReviewFragmentKt
import databinding.ReviewItemBinding
import helpers.ExpandableTextHelper
import helpers.MediaListAdapter

class ReviewAdapterNewKt(
    val mContext: Context,
    private val voteReview: (String, String, Review) -> Unit,
    private val productId: String
) : RecyclerView.Adapter<ReviewAdapterNewKt.ReviewViewHolder>() {

    /**
     * Callers replace or edit this list, and nothing here calls notify, so changes appear only
     * after the caller notifies the adapter.
     */
    var reviews: MutableList<Review> = ArrayList()

    inner class ReviewViewHolder(val binding: ReviewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Set by a vote click just before voteReview runs; because it is lateinit, reading it
        // before any click throws.
        lateinit var voteType: String
    }

    /**
     * Each position gets its own view type, so a holder is only ever reused for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val binding = holder.binding
        val review = reviews[position]

        // If binding throws, the stack trace is printed and the row keeps whatever was set before
        // the failure.
        try {
            binding.ratingText.text = review.rating.toString()
            binding.ratingBar.setScore(review.rating ?: 0f)

            binding.dateText.text = review.date

            // Shorten the name to the first word plus the next initial
            val customerName = review.customerName
            if (customerName != null) {
                val index = customerName.indexOf(' ')

                // For example, "Ann Lee" has its space at 3 and length 7, which is more than 5, so
                // substring(0, 5) gives "Ann L" and the row shows "Ann L."; a single-word name has
                // index -1 and is shown whole.
                if (index > -1 && customerName.length > index + 2) {
                    binding.customerNameText.text = "${customerName.substring(0, index + 2)}."
                } else {
                    binding.customerNameText.text = review.customerName
                }
            }

            // Horizontal scrolling is switched off, so the strip shows only the items that fit,
            // and the "+N More" label leads to the rest.
            val filesLayoutManager = object : LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean = false
            }

            if (!review.title.isNullOrEmpty()) {
                binding.titleText.text = review.title.toString()
            }
            if (review.content != null && (review.content?.length ?: 0) > 0) {
                binding.reviewDescription.visibility = View.VISIBLE
                binding.reviewDescription.text = review.content

                ExpandableTextHelper.setExpandableText(binding.reviewDescription, review.content, 3, true)
            } else {
                binding.reviewDescription.visibility = View.GONE
            }

            if (review.isVerifiedBuyer == true) {
                binding.verifiedBuyer.visibility = View.VISIBLE
            } else {
                binding.verifiedBuyer.visibility = View.GONE
            }

            // The vote row is made visible only when votesUp is non-null; otherwise it keeps its
            // current visibility.
            if (review.votesUp != null) {
                binding.votesLayout.visibility = View.VISIBLE
                binding.votesUpText.text = review.votesUp.toString()
                binding.votesDownText.text = review.votesDown.toString()
            }

            if ((review.images == null || review.images?.isEmpty() == true) && (review.videos == null || review.videos?.isEmpty() == true))
                binding.mediaLayout.visibility = View.GONE
            else {
                binding.mediaLayout.visibility = View.VISIBLE
                // Images come first with their URL in the second slot, then videos with src first
                // and thumbnail third, and the index passed to the popup follows this order.
                val mediaList = ArrayList<MediaItem>()
                if (review.images != null) {
                    for (image in review.images!!) {
                        mediaList.add(
                            MediaItem(
                                AppConstants.EMPTY_STRING,
                                image,
                                AppConstants.EMPTY_STRING
                            )
                        )
                    }
                }
                if (review.videos != null)
                    for (video in review.videos!!) {
                        mediaList.add(MediaItem(video?.src, AppConstants.EMPTY_STRING, video?.thumbnail))
                    }
                // For example, 4 images and 1 video make 5 items, so the label reads "+2 More".
                if (mediaList.size > 3) {
                    binding.moreMediaText.text = "+" + (mediaList.size - 3) + " More"
                    binding.moreMediaText.visibility = View.VISIBLE
                    binding.moreMediaText.setOnClickListener {
                        ReviewFragmentKt.showImagePopup(
                            mContext,
                            review.images,
                            review.videos,
                            0
                        )
                    }
                } else {
                    binding.moreMediaText.visibility = View.GONE
                }
                binding.mediaRecyclerView.layoutManager = filesLayoutManager
                binding.mediaRecyclerView.adapter = MediaListAdapter(
                    binding.mediaRecyclerView.context,
                    mediaList
                ) {
                    ReviewFragmentKt.showImagePopup(
                        mContext,
                        review.images,
                        review.videos,
                        it
                    )
                }
            }

            binding.reviewListProgressBar.visibility = if (reviews.size == position) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Vote button click listeners
            binding.upVoteButton.setOnClickListener { onUpVoteClick(review, holder) }
            binding.downVoteButton.setOnClickListener { onDownVoteClick(review, holder) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Already up-voted gives "upvote-cancel", down-voted gives "swap-to-upvote", and otherwise
     * "upvote"; a review with a null id sends nothing.
     */
    private fun onUpVoteClick(review: Review, holder: ReviewViewHolder) {
        if (review.upVoted == true) {
            holder.voteType = "upvote-cancel"
            review.upVoted = true
        } else if (review.downVoted == true) {
            holder.voteType = "swap-to-upvote"
        } else {
            holder.voteType = "upvote"
        }
        review.id?.let {
            voteReview(
                it,
                holder.voteType,
                review
            )
        }
    }

    /**
     * Mirrors onUpVoteClick with the roles reversed: "downvote-cancel", "swap-to-downvote" or
     * "downvote", and a null id sends nothing.
     */
    private fun onDownVoteClick(review: Review, holder: ReviewViewHolder) {
        if (review.downVoted == true) {
            holder.voteType = "downvote-cancel"
        } else if (review.upVoted == true) {
            holder.voteType = "swap-to-downvote"
        } else {
            holder.voteType = "downvote"
        }
        review.id?.let {
            voteReview(
                it,
                holder.voteType,
                review
            )
        }
    }

    override fun getItemCount(): Int {
        return reviews.size
    }

    /**
     * viewType is ignored, and every holder gets a freshly inflated ReviewItemBinding that is not
     * attached to the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val binding = ReviewItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ReviewViewHolder(binding)
    }
}
