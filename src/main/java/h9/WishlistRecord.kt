package h9

/**
 * What is kept for a wishlisted product besides its id: the chosen variant (empty for none).
 */
class WishlistRecord(val variantId: String)
