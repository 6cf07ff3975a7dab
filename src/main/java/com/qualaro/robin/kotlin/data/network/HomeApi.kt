/*
 * Retrofit calls that fetch store pages, translations and currencies as a raw ResponseBody,
 * leaving all parsing to the caller. The store calls come in families. Dev forms send lang and a
 * dev flag, while regular forms send a version instead. The v2 and splash forms also send
 * launchType, and some of their overloads add campaignId. Paged forms add an int page query.
 * discount and market are nullable, and Retrofit leaves a null query parameter out of the URL.
 */
package com.qualaro.robin.kotlin.data.network

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeApi {
    /**
     * Dev paging form; it sends no version query.
     */
    @GET("api/dev/store/{appId}/page")
    fun getDevStoreDetailsPagination(
        @Path("appId") appId: String, @Query("lang") lang: String, @Query("page") page: Int,
        @Query("dev") dev: Boolean, @Query("discount") discount: String?, @Query("market") market: String?
    ): Call<ResponseBody>

    @GET("api/store/{appId}/page")
    fun getStoreDetailsPagination(
        @Path("appId") appId: String, @Query("version") version: String, @Query("lang") lang: String,
        @Query("page") page: Int, @Query("discount") discount: String?, @Query("market") market: String?
    ): Call<ResponseBody>

    @GET("api/dev/store/{appId}")
    fun getDevStoreDetailsAsync(
        @Path("appId") appId: String, @Query("lang") lang: String, @Query("dev") dev: Boolean,
        @Query("discount") discount: String?, @Query("market") market: String?
    ): Call<ResponseBody>

    @GET("api/store/{appId}")
    fun getStoreDetailsAsync(
        @Path("appId") appId: String, @Query("version") version: String, @Query("lang") lang: String,
        @Query("discount") discount: String?, @Query("market") market: String?
    ): Call<ResponseBody>

    @GET("api/v2/dev/store/{appId}")
    fun getV2DevStoreDetailsAsync(
        @Path("appId") appId: String, @Query("lang") lang: String, @Query("dev") dev: Boolean,
        @Query("discount") discount: String?, @Query("market") market: String?
    ): Call<ResponseBody>

    /**
     * This shares its path with getV2StoreDetailsAsync; the two differ only in that this one sends
     * campaignId.
     */
    @GET("api/v2/store/{appId}")
    fun getV2StoreDetailsWithCampaignId(
        @Path("appId") appId: String, @Query("version") version: String, @Query("launchType") launchType: String,
        @Query("campaignId") campaignId: String, @Query("lang") lang: String,
        @Query("discount") discount: String?, @Query("market") market: String?
    ): Call<ResponseBody>

    @GET("api/v2/store/{appId}")
    fun getV2StoreDetailsAsync(
        @Path("appId") appId: String, @Query("version") version: String, @Query("launchType") launchType: String,
        @Query("lang") lang: String, @Query("discount") discount: String?, @Query("market") market: String?
    ): Call<ResponseBody>

    /**
     * This shares its path with getSplashStoreDetailsPagination and adds the campaignId query.
     */
    @GET("api/splash/store/{appId}/page")
    fun getSplashStoreDetailsPageWithCampaingId(
        @Path("appId") appId: String, @Query("version") version: String, @Query("lang") lang: String,
        @Query("launchType") launchType: String, @Query("campaignId") campaignId: String, @Query("page") page: Int,
        @Query("discount") discount: String?, @Query("market") market: String?
    ): Call<ResponseBody>

    @GET("api/splash/store/{appId}/page")
    fun getSplashStoreDetailsPagination(
        @Path("appId") appId: String, @Query("version") version: String, @Query("lang") lang: String,
        @Query("launchType") launchType: String, @Query("page") page: Int,
        @Query("discount") discount: String?, @Query("market") market: String?
    ): Call<ResponseBody>

    /**
     * The app's translations for the given language, returned unparsed.
     */
    @GET("api/translations/{appId}")
    fun getTranslationAsync(@Path("appId") appId: String, @Query("lang") lang: String): Call<ResponseBody>

    /**
     * The only call here that takes no app id; the body comes back unparsed.
     */
    @GET("api/currencies")
    fun getMultiCurrency(): Call<ResponseBody>
}
