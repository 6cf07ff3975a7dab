package locale

import helper.LanguageHelper

/**
 * The language codes the screens ask translations in: all the selected language.
 */
object LocaleManager {
    fun getLanguage(): String = LanguageHelper.getselectedLanguage()

    fun getRatingLanguage(): String = getLanguage()

    fun getToastLanguage(): String = getLanguage()
}
