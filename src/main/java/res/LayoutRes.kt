package res

typealias LayoutRes = com.qualaro.robin.kotlin.R.layout
