package utils

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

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
}
