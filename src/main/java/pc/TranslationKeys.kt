package pc

/**
 * Translation keys of the wishlist messages.
 */
object TranslationKeys {
    fun addedKey() = "wishlist_item_added"
    fun removedKey() = "wishlist_item_removed"
}
