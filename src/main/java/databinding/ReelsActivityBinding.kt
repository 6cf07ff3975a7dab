package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import res.LayoutRes

class ReelsActivityBinding private constructor(val root: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater) =
            ReelsActivityBinding(inflater.inflate(LayoutRes.reels_activity, null, false) as FrameLayout)
    }
}
