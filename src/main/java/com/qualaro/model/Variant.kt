/*
 * One product variant: its id, an optional title and price, and availability.
 */
package com.qualaro.model

class Variant(val id: String, val title: String?, val price: Float?, val available: Boolean)
