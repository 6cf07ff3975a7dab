/*
 * Keeps at most one loader dialog in loader: showLoader dismisses any earlier one first, then
 * shows a translucent dialog holding a spinner.
 */
package views

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * A full-screen loader; back dismisses it.
 */
object ViewUtils {
    private var loader: Dialog? = null

    fun showLoader(context: Context) {
        hideLoader()
        loader = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar).apply {
            setContentView(ProgressBar(context))
            show()
        }
    }

    fun hideLoader() {
        loader?.dismiss()
        loader = null
    }
}
