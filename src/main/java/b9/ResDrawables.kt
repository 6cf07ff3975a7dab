package b9

typealias ResDrawables = com.qualaro.robin.kotlin.R.drawable
