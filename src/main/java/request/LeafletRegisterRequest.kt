/*
 * Request body registering a device by its id for leaflets.
 */
package request

data class LeafletRegisterRequest(val deviceId: String)
