package utils

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.qualaro.model.AppConstants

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

    /**
     * Buttons take the store's accent colour when it has one, else its primary colour.
     */
    fun useAccentColor(): Boolean = AppConstants.ACCENT_COLOR.isNotBlank()
}
