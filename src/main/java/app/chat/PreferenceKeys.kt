package app.chat

import androidx.datastore.preferences.core.Preferences

/**
 * The two settings keys the LunarAnime sign-in writes together (the edit block [SuspendTask2] kind 0):
 * [PRIMARY_VALUE] the profile's username, [SECONDARY_VALUE] its user id; the same keys
 * [SettingsRepository.lunarUsername]/[SettingsRepository.lunarUserId] read.
 */
object PreferenceKeys {
    @JvmField val PRIMARY_VALUE: Preferences.Key<String> = SettingsRepository.THIRD_GROUP_FOURTH_KEY
    @JvmField val SECONDARY_VALUE: Preferences.Key<String> = SettingsRepository.THIRD_GROUP_FIFTH_KEY
}
