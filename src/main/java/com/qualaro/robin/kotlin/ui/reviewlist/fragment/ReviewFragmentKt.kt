/*
 * Shows a product's review screen: a header with price, discount and rating, a paged list of
 * reviews loaded through a view model, voting on single reviews, and a full-screen pager for a
 * review's images and videos. onViewCreated runs setupView, which picks the old or new review
 * adapter by AppConfig.oldReviewPageEnabled, binds the header from the shared companion product
 * and then loads page 1. Later pages come from the scroll listener. Each fetch appends to the
 * adapter's own reviews list and may update cursor. The companion product and the binding must
 * both be set before setupView runs, since every bind and load step reads them.
 */
package com.qualaro.robin.kotlin.ui.reviewlist.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.qualaro.robin.kotlin.R

import views.ViewUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.model.Product
import com.qualaro.robin.kotlin.MyApplicationKt
import com.qualaro.robin.kotlin.data.model.response.MediaItem
import com.qualaro.robin.kotlin.data.model.response.Review
import com.qualaro.robin.kotlin.data.model.response.ReviewListResponse
import com.qualaro.robin.kotlin.data.model.response.VideoItem
import com.qualaro.robin.kotlin.ui.reviewlist.adapter.ReviewAdapterNewKt
import com.qualaro.widget.horizontalview.CustomLinearLayoutManager
import com.qualaro.widget.other.FontTextView

import databinding.FragmentReviewBinding

import factory.ViewModelFactory

import request.VoteAnswerRequest

import app.viewmodel.ReviewViewModel

import adapters.ImagePagerAdapter
import adapters.ReviewAdapter

import locale.LocaleManager

import core.DiscountHelper
import helpers.PaginateListener

import common.Analytics
import utils.CommonUtils
import helper.LanguageHelper
import common.PriceFormatter

import indicator.IndicatorAdapter

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Screen which displays list of product reviews
 */
class ReviewFragmentKt : Fragment(), LifecycleObserver {
    /**
     * Holds state and a helper that the adapter callbacks reach without a fragment instance.
     */
    companion object {
        /**
         * One product shared by every instance of this screen. Being lateinit, it must be assigned
         * before the view is created, or the first read throws inside setupView's try block.
         */
        lateinit var product: Product
        // onclick of review media pop will open to show full image
        fun showImagePopup(
            mContext: Context,
            url: List<String?>?,
            videos: List<VideoItem?>?,
            defSelPosition: Int
        ) {
            // Images are added before videos, so defSelPosition indexes that joined order. For
            // example, with 2 images and 1 video, position 2 opens the video.
            try {
                val dialog = Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.popup_image)
                // Starts from the dialog's current window attributes so other settings are kept,
                // then widens to full screen both ways and centres before applying them at once
                // below.
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(dialog.window?.attributes)
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                dialog.window?.setBackgroundDrawable(
                    ColorDrawable(
                        0x07000000
                    )
                )
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.gravity = Gravity.CENTER
                dialog.window?.attributes = layoutParams

                val mViewPager = dialog.findViewById<ViewPager>(R.id.viewPager)
                val mIndicatorList = dialog.findViewById<RecyclerView>(R.id.rvIndicatorList)
                // Image URLs fill the second MediaItem field, with empty strings in the other two.
                // Videos fill the first and third with source and thumbnail. Null URLs or null
                // video entries are still added as items.
                var mediaItems = arrayListOf<MediaItem>()
                url?.forEach { image ->
                    mediaItems.add(MediaItem(AppConstants.EMPTY_STRING, image, AppConstants.EMPTY_STRING))
                }
                videos?.forEach {
                    mediaItems.add(MediaItem(it?.src, AppConstants.EMPTY_STRING, it?.thumbnail))
                }
                val adapter = ImagePagerAdapter(mContext, mediaItems)
                // The adapter is set before currentItem so the pager has pages to select.
                mViewPager.adapter = adapter
                mViewPager.currentItem = defSelPosition

                val indicatorAdapter = IndicatorAdapter(mContext)
                // The indicator count equals the joined media count, so indicator positions line
                // up one-to-one with pager pages.
                indicatorAdapter.setSelectedPosition(defSelPosition)
                indicatorAdapter.setIndicators(mediaItems.size, "circle")

                mIndicatorList.layoutManager = CustomLinearLayoutManager(
                    mContext,
                    RecyclerView.HORIZONTAL,
                    false
                )
                mIndicatorList.adapter = indicatorAdapter


                // keeps the indicator in step with the shown page
                mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    // Only selection changes move the indicator. Scroll progress and state are
                    // ignored.
                    override fun onPageSelected(position: Int) {
                        indicatorAdapter.setSelectedPosition(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })

                dialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            } catch (e: Exception) {
                // Any failure while building the dialog is logged and the popup simply does not
                // appear.
                MyApplicationKt.logException(e, false)
                e.printStackTrace()
            }

        }


    }

    /**
     * Assigned in onCreateView. Every bind, load and vote method reads it, so they must run only
     * after that.
     */
    lateinit var binding: FragmentReviewBinding
    /**
     * Created on first use, which is the first loadReviews call, and scoped to this fragment
     * through ViewModelProvider(this).
     */
    private val viewModel: ReviewViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(requireContext())).get(ReviewViewModel::class.java)
    }

    private lateinit var paginateListener: PaginateListener

    /**
     * Empty for the first request and sent with every fetch. It is replaced only when a response
     * reports hasNextPage true. A null cursor in such a response becomes the empty string.
     * Otherwise the last value is kept.
     */
    var cursor: String = AppConstants.EMPTY_STRING
    /**
     * At most one of these two adapters is created, chosen by AppConfig.oldReviewPageEnabled.
     * loadReviews checks that flag again, so it must not change after setup.
     */
    private var oldAdapter: ReviewAdapter? = null
    private var newAdapter: ReviewAdapterNewKt? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding =
            FragmentReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /*
    * Member function to send event
    * */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs another screen view.
        Analytics.logScreenView("product-review", requireActivity())
    }

    /*
  * Member function to setup the screen once its view is created
  * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Any exception during setup is reported rather than crashing the screen.
            setupView()
        } catch (e: Exception) {
            MyApplicationKt.reportException(e, true)
            e.printStackTrace()
        }
    }

    /*
    * Member function to setup common views.
    * */
    private fun setupView()
    {
        val languageCode = LocaleManager.getLanguage()
        // Takes the title from the string resource and passes it through the translation lookup
        // for the current language.
        binding.tvTitle.text = resources.getString(R.string.user_reviews_title_text).let { LanguageHelper.fetchTranslation(languageCode, it) }
        binding.toolbar.setBackgroundColor(Color.parseColor(AppConstants.SYSTEM_BAR_COLOR))
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rvReviews.layoutManager = linearLayoutManager
        // Must run before loadReviews, which reads the chosen adapter's reviews list to decide
        // whether to fetch.
        setupAdapter()
        // Hidden in the fetch callbacks, or at once when there is nothing to fetch.
        ViewUtils.showLoader(requireContext())
        bindPrice()
        bindRating()
        // The listener's page number goes straight to loadReviews, with the bottom progress bar
        // shown while that page loads.
        paginateListener = PaginateListener(linearLayoutManager) { page, _, _: View ->
            binding.progressBar.visibility = View.VISIBLE
            loadReviews(page)
        }
        binding.rvReviews.addOnScrollListener(paginateListener)
        // Page 1 is requested directly, since the scroll listener only fires for later pages.
        loadReviews(1)
    }

    /*
    * Member function to bind selling price, or actual price
    * */
    private fun bindPrice() {
        val retailPrice = product.retailPrice
        val sellingPrice = product.sellingPrice
        // The struck-through retail price and the discount are hidden when the prices are equal,
        // the retail price is zero, or retail is below selling. For example, retail 100 and
        // selling 80 shows both.
        if (retailPrice == sellingPrice || retailPrice == 0F || retailPrice!! < sellingPrice!!) {
            binding.tvRetailPrice.visibility = View.GONE
            binding.tvDiscount.visibility = View.GONE
        } else {
            binding.tvRetailPrice.visibility = View.VISIBLE
            binding.tvDiscount.visibility = View.VISIBLE

            binding.tvRetailPrice.text = PriceFormatter.formatPrice(retailPrice)
            binding.tvRetailPrice.paintFlags =
                binding.tvRetailPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            binding.tvSellingPrice.text = PriceFormatter.formatPrice(sellingPrice)
            // For retail 100 and selling 80, this gives (20 / 100) * 100 = 20, computed in
            // floating point.
            val discountPercent =
                ((retailPrice - sellingPrice) / retailPrice) * 100
            // With showDiscountValue set, DiscountHelper fills the discount view. Otherwise the
            // percentage is shown, and both views are hidden again if it is not positive.
            if (AppConfig.showDiscountValue) {
                DiscountHelper.bindDiscountValue(
                    retailPrice,
                    sellingPrice,
                    binding.tvDiscount
                )
            } else {
                if (discountPercent > 0) {
                    binding.tvDiscount.text = PriceFormatter.formatDiscount(discountPercent)
                } else {
                    binding.tvRetailPrice.visibility = View.GONE
                    binding.tvDiscount.visibility = View.GONE
                }
            }
        }
        // The selling price is written on every path, including when the retail price and discount
        // are hidden.
        binding.tvSellingPrice.text = PriceFormatter.formatPrice(sellingPrice)
        try {
            // The product name goes into the header view that matches the active page layout. The
            // image view is the same in both layouts.
            if (AppConfig.oldReviewPageEnabled) bindProduct(binding.tvProductName, binding.ivProductImage)
            else bindProduct(binding.ratingHeader.tvProductName, binding.ivProductImage)

        } catch (e: Exception) {
            MyApplicationKt.logException(e, false)
            e.printStackTrace()
        }


    }


    /*
    * Member function to bind product name and product image
    * */
    private fun bindProduct(productName: FontTextView?, productImage: ImageView) {
        try {
            // A null name view skips the name, and a null context (fragment detached) skips the
            // image load.
            productName?.text = product.name
            context?.let {
                Glide.with(it)
                    .load(product.imageUrl)
                    .transform(CenterCrop(), RoundedCorners(10))
                    .placeholder(CommonUtils.getPlaceholderImage())
                    .error(CommonUtils.getPlaceholderImage())
                    .into(productImage)
            }
        } catch (e: Exception) {
            MyApplicationKt.logException(e, false)
            e.printStackTrace()
        }
    }

    /*
    * Member function to bind product review rating
    * */
    @SuppressLint("SetTextI18n")
    private fun bindRating() {
        try {
            // A null averageRating throws here, and the catch below leaves the whole rating header
            // unbound.
            binding.ratingBar.score = product.averageRating!!.toFloat()

            // Rounds the rating up to one decimal through its string form. For example, 4.32
            // becomes 4.4 and 4.0 stays 4.0.
            var ratingC = BigDecimal(product.averageRating.toString()).setScale(1, RoundingMode.CEILING)
            // The count is joined between the two resource strings. After translation, any
            // AppConstants.REVIEW_COUNT marker in the result is also replaced with the count.
            var finalValue = resources.getString(R.string.based_on_text) + product.reviewCount + resources.getString(R.string.user_ratings_text)

            // Exactly one of the two rating layouts is made visible. The other is set to GONE.
            if (AppConfig.oldReviewPageEnabled) {
                //old review page

                binding.tvAverageRating.text = ratingC.toString()
                binding.layoutRating.visibility = View.VISIBLE
                binding.ratingHeader.layoutRating.visibility = View.GONE

                binding.ratingBar.score = product.averageRating!!.toFloat()
                binding.tvReviewCount.text = LanguageHelper.fetchTranslation(LocaleManager.getRatingLanguage(), finalValue).replace(AppConstants.REVIEW_COUNT, product.reviewCount.toString())

            } else {
                //new page
                binding.ratingHeader.reviewButton.visibility = if(AppConfig.showWriteReview) View.VISIBLE else View.GONE
                binding.ratingHeader.tvAverageRating.text = ratingC.toString()
                binding.ratingHeader.layoutRating.visibility = View.VISIBLE
                binding.layoutRating.visibility = View.GONE


                binding.ratingHeader.ratingBar.score = product.averageRating!!.toFloat()
                binding.ratingHeader.tvReviewCount.text = LanguageHelper.fetchTranslation(LocaleManager.getRatingLanguage(), finalValue).replace(AppConstants.REVIEW_COUNT, product.reviewCount.toString(),false)
                binding.ratingHeader.reviewButton.setBackgroundColor(Color.parseColor(AppConstants.BUY_BUTTON_COLOR))
                // Opens one of two write-review flows for this product, chosen by
                // AppConfig.judgemeValidationEnabled.
                binding.ratingHeader.reviewButton.setOnClickListener {
                    if (AppConfig.judgemeValidationEnabled) CommonUtils.openJudgemeReview(product.productID, activity)
                    else CommonUtils.openWriteReview(product.productID, activity)
                }
            }
        } catch (e: Exception) {
            MyApplicationKt.logException(e, false)
            e.printStackTrace()
        }
    }

    /*
    * Member function to setup adapter and handle onVoteClick here.
    * */
    private fun setupAdapter() {
        try {

            // Only the old adapter receives a media-popup callback, which always opens at position
            // 0. Both adapters route votes to submitVote.
            if(AppConfig.oldReviewPageEnabled)
            {
                oldAdapter = ReviewAdapter(
                    requireContext(),
                { list, mList -> showImagePopup(
                    requireContext(),
                    list, mList, 0) },
                { r, b, review -> submitVote(r, b, review) },
                product.productID
            )
                binding.rvReviews.adapter = oldAdapter

            }else{
                //new adapter
                newAdapter =  ReviewAdapterNewKt(
                    requireContext(),
                    { r, b, review -> submitVote(r, b, review) },
                    product.productID
                )
                binding.rvReviews.adapter = newAdapter

            }

        } catch (e: Exception) {
            // A failure here is only printed and leaves both adapters null. loadReviews then sees
            // a null review count.
            e.printStackTrace()
        }
    }


    /**
     * A fetch runs only while the number of loaded reviews differs from product.reviewCount and
     * the product ID is not blank. For example, with 25 reviews, 20 loaded triggers a fetch, while
     * 25 loaded shows the no-more-reviews toast.
     */
    private fun loadReviews(page:Int) {
        try {

            var reviewSizes: Int? = 0
            // Captured before the request, so new rows are inserted after the items present at
            // call time. For example, with 10 items and 10 new reviews, the call is
            // notifyItemRangeInserted(10, 10).
            var adapterItemCount : Int = 0

            if (AppConfig.oldReviewPageEnabled){
                reviewSizes = oldAdapter?.reviews?.size
                adapterItemCount = (binding.rvReviews.adapter as? ReviewAdapter)?.itemCount ?: 0
            } else {
                reviewSizes = newAdapter?.reviews?.size
                adapterItemCount = (binding.rvReviews.adapter as? ReviewAdapterNewKt)?.itemCount ?: 0

            }


            if (reviewSizes != product.reviewCount && !product.productID.isBlank()
            ) {

                viewModel.fetchReviews(
                    product.productID,
                    page,
                    cursor,
                    {
                        // Hides the full-screen loader opened in setupView. On later pages it was
                        // already hidden, so only the progress bar matters there.
                        ViewUtils.hideLoader()
                        if (it.reviews.isNotEmpty()) {
                            if(AppConfig.oldReviewPageEnabled)
                            {
                                oldAdapter?.reviews?.addAll(it.reviews)
                                oldAdapter?.notifyItemRangeInserted(adapterItemCount, it.reviews.size)

                            } else {
                                newAdapter?.reviews?.addAll(it.reviews)
                                newAdapter?.notifyItemRangeInserted(adapterItemCount, it.reviews.size)
                            }
                            binding.progressBar.visibility = View.GONE
                        } else binding.progressBar.visibility = View.GONE
                        // The cursor is read even when the page is empty, so paging state still
                        // advances.
                        if (it.hasNextPage == true) cursor = it.cursor ?: AppConstants.EMPTY_STRING

                    },
                    {
                        // On failure, both loaders are cleared and the error's string form is
                        // shown as a toast.
                        ViewUtils.hideLoader()
                        binding.progressBar.visibility = View.GONE
                        showToast(it.toString())
                    }
                )
            } else {
                // Also reached on the first load when reviewCount is already matched, for example
                // 0 reviews with an empty list.
                ViewUtils.hideLoader()
                binding.progressBar.visibility = View.GONE
                showToast(LanguageHelper.fetchTranslation(LocaleManager.getToastLanguage() , getString(
                    R.string.toast_no_more_reviews
                )))
            }

        } catch (e: Exception) {
            // Exceptions are reported instead of logged, unlike the bind methods.
            MyApplicationKt.reportException(e, true)
            e.printStackTrace()

        }
    }

    private fun showToast(message : String)
    {
        try {

            // requireContext throws when the fragment is detached. The catch turns that into a log
            // entry instead of a crash.
            CommonUtils.showToast(requireContext(), message)
        }catch (e: Exception) {
            MyApplicationKt.logException(e, false)
            e.printStackTrace()
        }
    }

    /*
    * Member function to handle vote response.
    * */
    private fun handleVoteResponse(
        it: ReviewListResponse,
        type: String,
        item: Review
    ) {
        // Only the exact status "success" changes local vote counts. Any other status shows the
        // error toast and leaves the item as it was.
        if (it.status == "success") {
            CommonUtils.showToast(activity, resources.getString(R.string.thanks_for_vote))
            updateVoteCounts(type, item)
        } else CommonUtils.showToast(activity, resources.getString(R.string.vote_error))
    }

    /*
    * Member function to handle vote updates
    * */
    private fun updateVoteCounts(type: String, item: Review) {
        // Changes the passed Review in place. Each swap moves one vote across: votesUp 3 and
        // votesDown 1 become 4 and 0 after swap-to-upvote. An unknown type changes nothing but
        // still refreshes.
        when (type) {
            "upvote-cancel" -> {
                item.upVoted = false
                item.votesUp = item.votesUp!! - 1
            }
            "upvote" -> {
                item.upVoted = true
                item.votesUp = item.votesUp!! + 1
            }
            "downvote-cancel" -> {
                item.downVoted = false
                item.votesDown = item.votesDown!! - 1
            }
            "downvote" -> {
                item.downVoted = true
                item.votesDown = item.votesDown!! + 1
            }
            "swap-to-upvote" -> {
                item.upVoted = true
                item.downVoted = false
                item.votesUp = item.votesUp!! + 1
                item.votesDown = item.votesDown!! - 1
            }
            "swap-to-downvote" -> {
                item.upVoted = false
                item.downVoted = true
                item.votesUp = item.votesUp!! - 1
                item.votesDown = item.votesDown!! + 1
            }
        }
        // The whole list is refreshed because the item's position is not known here.
        binding.rvReviews.adapter?.notifyDataSetChanged()
    }

    /*
    * Member function to send vote action based on type.
    * */
    private fun submitVote(
        reviewId: String,
        type: String,
        item: Review
    ) {
        try {
            // The same type and item are carried into the success callback, so local counts follow
            // only a vote the server accepted. Transport errors show their string as a toast.
            viewModel.voteAnswer(
                reviewId,
                VoteAnswerRequest(type),
                {
                    handleVoteResponse(it, type, item)
                },
                {
                    CommonUtils.showToast(activity, it.toString())
                }
            )
        } catch (e: Exception) {
            // Exceptions from starting the request are reported but not printed.
            MyApplicationKt.reportException(e, true)
        }
    }

}
