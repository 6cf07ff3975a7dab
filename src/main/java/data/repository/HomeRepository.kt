/*
 * Store details, translation and currency calls that all answer with a raw ResponseBody, so
 * parsing is left to the caller. The V2 and splash variants also take a launch type and a campaign
 * id as strings.
 */
package data.repository

import core.ApiRequest
import okhttp3.ResponseBody

interface HomeRepository {
    fun getStoreDetailsPagination(appId: String, page: Int): ApiRequest<ResponseBody>
    fun getStoreDetails(appId: String): ApiRequest<ResponseBody>
    fun getV2StoreDetails(appId: String, launchType: String, campaignID: String): ApiRequest<ResponseBody>
    fun getSplashStoreDetailsPage(appId: String, page: Int, launchType: String, campaignID: String): ApiRequest<ResponseBody>
    fun getTranslation(appId: String): ApiRequest<ResponseBody>
    fun getMultiCurrency(): ApiRequest<ResponseBody>
}
