/*
 * Shows a review dialog and posts its contents when submit is tapped. Each tap re-reads the
 * fields, refuses a blank email when emailRequired is set, and builds a ProductReviewRequest,
 * which ReviewViewModel from the activity's provider sends.
 */
package com.qualaro.robin.kotlin.ui.reviewlist

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ReviewViewModel
import factory.ViewModelFactory
import request.ProductReviewRequest
import com.qualaro.robin.kotlin.R
import utils.CommonUtils

/**
 * The write-review form: rating, title, review, name and email, posted through
 * [ReviewViewModel.postReview]. It closes once the review is posted and stays open on an error.
 */
object WriteReviewForm {
    fun show(productId: String, activity: FragmentActivity, emailRequired: Boolean) {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.write_review)
        // Reads a field's text at tap time, so each tap uses whatever was typed before it.
        fun text(id: Int) = dialog.findViewById<EditText>(id).text.toString()
        dialog.findViewById<View>(R.id.btnSubmitReview).setOnClickListener {
            val email = text(R.id.etEmail)
            // Only blankness is checked, not the email's format; when not required, an empty email
            // is sent as is.
            if (emailRequired && email.isBlank()) {
                CommonUtils.showToast(activity, activity.getString(R.string.email_required))
                return@setOnClickListener
            }
            // toInt truncates a half-star rating; for example, 3.5 stars is sent as 3.
            val rating = dialog.findViewById<RatingBar>(R.id.rbReview).rating.toInt()
            val request = ProductReviewRequest(
                productId, rating, text(R.id.etTitle), text(R.id.etContent), text(R.id.etName), email
            )
            // The provider returns the activity's existing ReviewViewModel if one exists, so
            // repeated taps share it.
            ViewModelProvider(activity, ViewModelFactory(activity)).get(ReviewViewModel::class.java)
                .postReview(request, {
                    CommonUtils.showToast(activity, activity.getString(R.string.review_submitted))
                    // Only the success path dismisses, so after an error the typed text stays for
                    // another try.
                    dialog.dismiss()
                }, { CommonUtils.showToast(activity, it.message) })
        }
        dialog.show()
    }
}
