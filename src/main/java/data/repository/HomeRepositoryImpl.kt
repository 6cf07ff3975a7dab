/*
 * Builds lazy HomeApi requests for store details, paged store details, the splash page,
 * translations and currencies, each returned as an ApiRequest<ResponseBody> whose fetch() makes
 * the call and suspends on await(). Every store-details method picks its endpoint inside fetch()
 * from AppConfig.developerModeEnabled, so the flag, the selected language and the DiscountHelper
 * discount and market params are read when fetch() runs, not when the request is built. All
 * requests here pass a1_2.b() and a1_2.c() as the ApiRequest scope and dispatcher, and the raw
 * ResponseBody is handed back unparsed.
 */
package data.repository

import com.qualaro.model.AppConfig
import com.qualaro.model.AppConstants
import com.qualaro.robin.kotlin.data.network.HomeApi
import core.ApiRequest
import core.DiscountHelper
import core.LaunchType
import helper.LanguageHelper
import okhttp3.ResponseBody
import retrofit2.await
import wj.a1_2

/**
 * Holds no state beyond homeApi, so one instance can build any number of independent requests.
 */
class HomeRepositoryImpl(
    private val homeApi: HomeApi
): HomeRepository{
    /**
     * Returns one page of store details; page goes to the API as given, with no range check here,
     * so callers decide how numbering starts.
     */
    override fun getStoreDetailsPagination(
        appId: String,
        page: Int
    ): ApiRequest<ResponseBody> {
        // The anonymous ApiRequest captures appId and page; nothing is sent until its fetch() is
        // invoked.
        return object : ApiRequest<ResponseBody>(a1_2.b(), a1_2.c()) {
            override suspend fun fetch(): ResponseBody {
                // Developer mode switches to the Dev endpoint, which takes a literal true and no
                // AppConstants.QUALARO_VERSION.
                return if (AppConfig.developerModeEnabled) {
                    homeApi.getDevStoreDetailsPagination(
                        appId,
                        LanguageHelper.getselectedLanguage(),
                        page,
                        true,
                        DiscountHelper.getDiscountParam(),
                        DiscountHelper.getMarketParam()
                    ).await()
                }else {
                    // The non-Dev call adds AppConstants.QUALARO_VERSION; arguments are positional
                    // and must keep the order HomeApi declares.
                    homeApi.getStoreDetailsPagination(
                        appId,
                        AppConstants.QUALARO_VERSION,
                        LanguageHelper.getselectedLanguage(),
                        page,
                        DiscountHelper.getDiscountParam(),
                        DiscountHelper.getMarketParam()
                    ).await()
                }
            }
        }
    }

    /**
     * Same developer-mode switch as the paged variant, but fetches the store details without a
     * page number.
     */
    override fun getStoreDetails(
        appId: String
    ): ApiRequest<ResponseBody> {
        return object : ApiRequest<ResponseBody>(a1_2.b(), a1_2.c()) {
            override suspend fun fetch(): ResponseBody {
                return if (AppConfig.developerModeEnabled) {
                    homeApi.getDevStoreDetailsAsync(
                        appId,
                        LanguageHelper.getselectedLanguage(),
                        true,
                        DiscountHelper.getDiscountParam(),
                        DiscountHelper.getMarketParam()
                    ).await()
                }else {
                    homeApi.getStoreDetailsAsync(
                        appId,
                        AppConstants.QUALARO_VERSION,
                        LanguageHelper.getselectedLanguage(),
                        DiscountHelper.getDiscountParam(),
                        DiscountHelper.getMarketParam()
                    ).await()
                }
            }
        }
    }

    /**
     * Resolves the store details through the V2 endpoints; launchType and campaignID only matter
     * outside developer mode.
     */
    override fun getV2StoreDetails(
        appId: String,
        launchType: String,
        campaignID: String
    ): ApiRequest<ResponseBody> {
        return object : ApiRequest<ResponseBody>(a1_2.b(), a1_2.c()) {
            override suspend fun fetch(): ResponseBody {
                // In developer mode launchType and campaignID are dropped, and the V2 Dev endpoint
                // receives the same literal true as the other Dev calls.
                return if (AppConfig.developerModeEnabled) {
                    homeApi.getV2DevStoreDetailsAsync(
                        appId,
                        LanguageHelper.getselectedLanguage(),
                        true,
                        DiscountHelper.getDiscountParam(),
                        DiscountHelper.getMarketParam()
                    ).await()
                }else {
                    // The campaign endpoint needs both a non-empty campaignID and a PUSH launch;
                    // for example, launchType PUSH with campaignID "" still falls through to
                    // getV2StoreDetailsAsync, and a non-empty campaignID with any other launch
                    // type is ignored.
                    if (campaignID.isNotEmpty() && launchType == LaunchType.PUSH.toString()) {
                        // Here launchType and campaignID come before the language argument, unlike
                        // the splash campaign call below.
                        homeApi.getV2StoreDetailsWithCampaignId(
                            appId,
                            AppConstants.QUALARO_VERSION,
                            launchType,
                            campaignID,
                            LanguageHelper.getselectedLanguage(),
                            DiscountHelper.getDiscountParam(),
                            DiscountHelper.getMarketParam()
                        ).await()
                    }else {
                        homeApi.getV2StoreDetailsAsync(
                            appId,
                            AppConstants.QUALARO_VERSION,
                            launchType,
                            LanguageHelper.getselectedLanguage(),
                            DiscountHelper.getDiscountParam(),
                            DiscountHelper.getMarketParam()
                        ).await()
                    }
                }
            }
        }
    }

    /**
     * Paged store details for the splash flow, combining the page number with the same launch-type
     * and campaign selection as getV2StoreDetails.
     */
    override fun getSplashStoreDetailsPage(
        appId: String,
        page: Int,
        launchType: String,
        campaignID: String
    ): ApiRequest<ResponseBody> {
        return object : ApiRequest<ResponseBody>(a1_2.b(), a1_2.c()) {
            override suspend fun fetch(): ResponseBody {
                // Developer mode reuses getDevStoreDetailsPagination, so its request matches
                // getStoreDetailsPagination's Dev branch and ignores launchType and campaignID.
                return if (AppConfig.developerModeEnabled) {
                    homeApi.getDevStoreDetailsPagination(
                        appId,
                        LanguageHelper.getselectedLanguage(),
                        page,
                        true,
                        DiscountHelper.getDiscountParam(),
                        DiscountHelper.getMarketParam()
                    ).await()
                }else {
                    if (campaignID.isNotEmpty() && launchType == LaunchType.PUSH.toString()) {
                        // Here the language precedes launchType and campaignID, and page follows
                        // campaignID.
                        homeApi.getSplashStoreDetailsPageWithCampaingId(
                            appId,
                            AppConstants.QUALARO_VERSION,
                            LanguageHelper.getselectedLanguage(),
                            launchType,
                            campaignID,
                            page,
                            DiscountHelper.getDiscountParam(),
                            DiscountHelper.getMarketParam()
                        ).await()
                    }else {
                        // Without a campaign the page is still sent, after launchType.
                        homeApi.getSplashStoreDetailsPagination(
                            appId,
                            AppConstants.QUALARO_VERSION,
                            LanguageHelper.getselectedLanguage(),
                            launchType,
                            page,
                            DiscountHelper.getDiscountParam(),
                            DiscountHelper.getMarketParam()
                        ).await()
                    }
                }
            }
        }
    }

    /**
     * Translations are requested for the currently selected language and have no developer-mode
     * branch.
     */
    override fun getTranslation(appId: String): ApiRequest<ResponseBody> {
        return object : ApiRequest<ResponseBody>(a1_2.b(), a1_2.c()) {
            override suspend fun fetch(): ResponseBody {
                return homeApi.getTranslationAsync(appId,LanguageHelper.getselectedLanguage()).await()
            }
        }
    }

    /**
     * Takes no parameters; the request carries none of the app id, language, discount or market
     * values.
     */
    override fun getMultiCurrency(
    ): ApiRequest<ResponseBody> {
        return object : ApiRequest<ResponseBody>(a1_2.b(), a1_2.c()) {
            override suspend fun fetch(): ResponseBody {
                return homeApi.getMultiCurrency().await()
            }
        }
    }
}
