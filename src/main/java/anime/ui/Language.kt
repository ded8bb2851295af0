package anime.ui

/**
 * The interface languages. AppStrings.forLanguage picks each one's table by ordinal, so the order is fixed:
 * English, Hindi, Spanish, Portuguese, Arabic, Indonesian, French, German. [code] is what the settings store.
 */
enum class Language(val code: String) {
    English("en"),
    Hindi("hi"),
    Spanish("es"),
    Portuguese("pt"),
    Arabic("ar"),
    Indonesian("id"),
    French("fr"),
    German("de");

    companion object {
        @JvmField
        val DEFAULT = English

        /** The language stored under [code]; an unknown or missing code gives [DEFAULT]. */
        @JvmStatic
        fun fromCode(code: String?): Language = entries.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: DEFAULT
    }
}
