/*
 * Inflates reels_activity with no parent and keeps its root, which must be a FrameLayout or the
 * cast throws.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.qualaro.robin.kotlin.R

class ReelsActivityBinding private constructor(val root: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater) =
            ReelsActivityBinding(inflater.inflate(R.layout.reels_activity, null, false) as FrameLayout)
    }
}
