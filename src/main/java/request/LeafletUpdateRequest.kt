/*
 * Request body reporting one leaflet event, named by a string.
 */
package request

data class LeafletUpdateRequest(val event: String)
