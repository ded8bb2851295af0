package settings

import anime.ui.AppStrings
import anime.ui.LocalizedStrings

/**
 * [message] (a settings model's message, in English) in the language of [strings] where the strings table holds that
 * text; any other message comes back as it is.
 */
fun translateMessage(message: String, strings: LocalizedStrings): String {
    val english = AppStrings.englishStrings
    val table = listOf(
        english.preferencesSaved to strings.preferencesSaved,
        english.preferencesSaveFailed to strings.preferencesSaveFailed,
        english.preferencesLoadFailed to strings.preferencesLoadFailed,
        english.userProfileLoadFailed to strings.userProfileLoadFailed,
        english.serverPrioritySaved to strings.serverPrioritySaved,
        english.serverPriorityReset to strings.serverPriorityReset,
        english.profileLoadFailed to strings.profileLoadFailed,
    )
    return table.firstOrNull { it.first == message }?.second ?: message
}
