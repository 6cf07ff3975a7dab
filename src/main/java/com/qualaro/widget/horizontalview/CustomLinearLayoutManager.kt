package com.qualaro.widget.horizontalview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The layout of the app's short horizontal lists, such as the media popup's dots.
 */
class CustomLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout)
