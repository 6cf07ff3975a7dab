package v8

object ActionCallbacks {
    /**
     * The outcome of an action: success() when it was done, failure() when it was not.
     */
    interface Callback {
        fun success()
        fun failure()
    }
}
