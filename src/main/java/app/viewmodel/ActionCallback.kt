/*
 * Declares a two-way callback for a choice that is either confirmed or cancelled.
 */
package app.viewmodel

interface ActionCallback {
    fun onConfirm()
    fun onCancel()
}
