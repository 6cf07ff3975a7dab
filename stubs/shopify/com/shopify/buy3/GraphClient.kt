// Stand-in for the Shopify Buy SDK's GraphClient: sends the customer-recover mutation as JSON to the
// shop's storefront endpoint, here the backend stand-in at the app's base URL.
package com.shopify.buy3

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class GraphClient(private val shopUrl: String) {

    /**
     * Answers with the mutation's response (HTTP errors become its errors), or the failure's text
     * when the shop can't be reached.
     */
    fun customerRecover(
        email: String,
        onResponse: (GraphResponse<Storefront.Mutation>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        val body = RequestBody.create(MediaType.get("application/json"), JSONObject().put("email", email).toString())
        val request = Request.Builder().url(shopUrl + "api/storefront/customer-recover").post(body).build()
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = onFailure(e.toString())

            override fun onResponse(call: Call, response: Response) {
                val json = JSONObject(response.body()?.string() ?: "{}")
                if (!response.isSuccessful) {
                    onResponse(GraphResponse(null, listOf(json.optString("message", response.message()))))
                    return
                }
                val userErrors = json.optJSONArray("customerUserErrors")
                val messages = (0 until (userErrors?.length() ?: 0)).map { userErrors!!.getJSONObject(it).getString("message") }
                onResponse(GraphResponse(Storefront.Mutation(messages), emptyList()))
            }
        })
    }
}
