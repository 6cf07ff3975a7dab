package res

typealias ResStrings = com.qualaro.robin.kotlin.R.string
