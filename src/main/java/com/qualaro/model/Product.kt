/*
 * Plain product holder; only productID is non-null, defaulting to the empty constant, and variants
 * default to none.
 */
package com.qualaro.model

class Product(
    var productID: String = AppConstants.EMPTY_STRING,
    var name: String? = null,
    var retailPrice: Float? = null,
    var sellingPrice: Float? = null,
    var imageUrl: String? = null,
    var averageRating: Double? = null,
    var reviewCount: Int? = null,
    var isFavorite: Boolean = false,
    var variants: List<Variant> = emptyList()
)
