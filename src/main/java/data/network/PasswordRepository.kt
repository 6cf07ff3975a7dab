package data.network

import android.os.Handler
import android.os.Looper
import com.qualaro.model.AppConfig
import com.shopify.buy3.GraphClient
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront

/**
 * Password reset through the Shopify Storefront customer-recover mutation. Callbacks run on the
 * main thread; a failure carries the errors' text.
 */
object PasswordRepository {
    fun resetPassword(
        email: String,
        onSuccess: (GraphResponse<Storefront.Mutation>?) -> Unit,
        onFailure: (String) -> Unit
    ) {
        val mainThread = Handler(Looper.getMainLooper())
        GraphClient(AppConfig.baseUrl).customerRecover(email, { response ->
            val errors = response.errors() + response.data()?.customerUserErrors.orEmpty()
            mainThread.post { if (errors.isEmpty()) onSuccess(response) else onFailure(errors.joinToString()) }
        }, { failure ->
            mainThread.post { onFailure(failure) }
        })
    }
}
