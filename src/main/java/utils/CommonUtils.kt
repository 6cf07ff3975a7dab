package utils

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.qualaro.robin.kotlin.R
import com.qualaro.model.AppConfig
import com.qualaro.robin.kotlin.ui.reviewlist.WriteReviewForm

object CommonUtils {
    /**
     * Shows a short toast; without a context or a message nothing is shown.
     */
    fun showToast(context: Context?, message: String?) {
        if (context != null && message != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun setToolbarTitle(activity: AppCompatActivity, title: String) {
        activity.title = title
    }

    fun getPlaceholderImage(): Int = R.drawable.placeholder

    /** Opens the write-review form for the product. */
    fun openWriteReview(productId: String, activity: FragmentActivity?) {
        activity?.let { WriteReviewForm.show(productId, it, false) }
    }

    /** Opens the write-review form for the product, which requires the reviewer's email. */
    fun openJudgemeReview(productId: String, activity: FragmentActivity?) {
        activity?.let { WriteReviewForm.show(productId, it, true) }
    }

    /**
     * Whether buttons take the accent colour (the setting AppConfig.accentButtons) or the primary one.
     */
    fun useAccentColor(): Boolean = AppConfig.accentButtons
}
