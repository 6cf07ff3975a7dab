package res

typealias IdRes = com.qualaro.robin.kotlin.R.id
