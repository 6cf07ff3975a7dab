package helper

import java.util.Locale

object LanguageHelper {
    fun getselectedLanguage(): String = Locale.getDefault().language

    /**
     * The text shown for a translation key: the given fallback text, or the key when there is none.
     */
    fun fetchTranslation(key: String, fallback: String?): String = fallback ?: key
}
