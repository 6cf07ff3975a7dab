/*
 * Builds view models for ViewModelProvider. create matches the requested class, gets a Retrofit
 * service from ApiClient, wraps it in the matching repository implementation and passes that to
 * the view model's constructor. Each create call makes a new service and repository. The provider
 * caches view models per owner, so create runs only when no view model of that class exists yet
 * for the owner.
 */
package factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AppAnalyticsViewModel
import app.viewmodel.LoginViewModel
import app.viewmodel.NotificationViewModel
import app.viewmodel.PasswordResetViewModel
import app.viewmodel.PostsViewModel
import app.viewmodel.ReservationViewModel
import app.viewmodel.ReviewViewModel
import app.viewmodel.RewardsViewModel
import com.qualaro.robin.kotlin.data.network.ApiClient
import com.qualaro.robin.kotlin.data.network.AppApi
import com.qualaro.robin.kotlin.data.network.AuthApi
import com.qualaro.robin.kotlin.data.network.NotificationApi
import com.qualaro.robin.kotlin.data.network.PostsApi
import com.qualaro.robin.kotlin.data.network.ProductReviewApi
import com.qualaro.robin.kotlin.data.network.ReservationApi
import com.qualaro.robin.kotlin.data.network.RewardsApi
import data.repository.AppRepositoryImpl
import data.repository.AuthRepositoryImpl
import data.repository.NotificationRepositoryImpl
import data.repository.PostsRepositoryImpl
import data.repository.ProductReviewRepositoryImpl
import data.repository.ReservationRepositoryImpl
import data.repository.RewardsRepositoryImpl

/**
 * Creates each view model of app.viewmodel with its repository on the app's Retrofit client.
 */
class ViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    /**
     * The cast on return is unchecked at compile time; the branch picked by modelClass makes the
     * instance match T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matching is by exact class, so a subclass or any view model not listed reaches else and
        // throws IllegalArgumentException.
        val viewModel: ViewModel = when (modelClass) {
            AppAnalyticsViewModel::class.java -> AppAnalyticsViewModel(AppRepositoryImpl(api(AppApi::class.java)))
            LoginViewModel::class.java -> LoginViewModel(AuthRepositoryImpl(api(AuthApi::class.java)))
            NotificationViewModel::class.java ->
                NotificationViewModel(NotificationRepositoryImpl(api(NotificationApi::class.java)))
            // This view model is built with no repository or service.
            PasswordResetViewModel::class.java -> PasswordResetViewModel()
            PostsViewModel::class.java -> PostsViewModel(PostsRepositoryImpl(api(PostsApi::class.java)))
            ReservationViewModel::class.java ->
                ReservationViewModel(ReservationRepositoryImpl(api(ReservationApi::class.java)))
            ReviewViewModel::class.java ->
                ReviewViewModel(ProductReviewRepositoryImpl(context, api(ProductReviewApi::class.java)))
            RewardsViewModel::class.java -> RewardsViewModel(RewardsRepositoryImpl(api(RewardsApi::class.java)))
            else -> throw IllegalArgumentException("Unknown view model ${modelClass.name}")
        }
        return viewModel as T
    }

    /**
     * Delegates to ApiClient.create for the given service interface.
     */
    private fun <T> api(service: Class<T>): T = ApiClient.create(service)
}
