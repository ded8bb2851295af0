package app.chat

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.serialization.json.Json

/**
 * The look of the app as the settings screens store it in the preferences DataStore: preset and
 * theme, the home sections (hidden, order, labels), card width, text scale, background and the
 * small display flags. The readers ([SettingsMapper]) and writers ([MediaActionLambda]) share these
 * keys; the home layout and the video fit mode are the ones [SettingsRepository] keeps.
 */
class LayoutRepository(val dataStore: DataStore<Preferences>) {
    companion object {
        @JvmField val json: Json = SettingsRepository.json

        @JvmField val PRESET_KEY: Preferences.Key<String> = stringPreferencesKey("layout_preset")
        @JvmField val THEME_KEY: Preferences.Key<String> = stringPreferencesKey("layout_theme")
        @JvmField val COMPACT_MODE_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("compact_mode")
        @JvmField val LAYOUT_CONFIG_KEY: Preferences.Key<String> = SettingsRepository.LAYOUT_KEY
        @JvmField val HIDDEN_SECTIONS_KEY: Preferences.Key<String> = stringPreferencesKey("hidden_sections")
        @JvmField val SECTION_ORDER_KEY: Preferences.Key<String> = stringPreferencesKey("section_order")
        @JvmField val SECTION_LABELS_KEY: Preferences.Key<String> = stringPreferencesKey("section_labels")
        @JvmField val SHOW_BADGES_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("show_badges")
        @JvmField val BLUR_BACKGROUND_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("blur_background")
        @JvmField val AUTO_SCROLL_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("auto_scroll")
        @JvmField val CARD_WIDTH_KEY: Preferences.Key<Int> = intPreferencesKey("card_width")
        @JvmField val TEXT_SCALE_KEY: Preferences.Key<Int> = intPreferencesKey("text_scale")
        @JvmField val CUSTOM_BACKGROUND_KEY: Preferences.Key<String> = stringPreferencesKey("custom_background")
        @JvmField val ANIMATIONS_ENABLED_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("animations_enabled")

        // The text settings the settings screens write one by one.
        @JvmField val TEXT_KEY: Preferences.Key<String> = stringPreferencesKey("text_key")
        // MediaActionLambda cases 1 and 2: the AniList and MyAnimeList user names the auth deep links store, under the
        // keys SettingsRepository reads them from.
        @JvmField val SELECTION_KEY: Preferences.Key<String> = SettingsRepository.SECOND_GROUP_THIRD_KEY
        @JvmField val OPTION_KEY: Preferences.Key<String> = SettingsRepository.FIRST_GROUP_FOURTH_KEY
        @JvmField val CHOICE_KEY: Preferences.Key<String> = stringPreferencesKey("choice_key")
        @JvmField val NON_BLANK_TEXT_KEY: Preferences.Key<String> = stringPreferencesKey("non_blank_text_key")
        @JvmField val NULLABLE_TEXT_KEY: Preferences.Key<String> = stringPreferencesKey("nullable_text_key")
        @JvmField val VALUE_KEY: Preferences.Key<String> = stringPreferencesKey("value_key")
        @JvmField val LABEL_KEY: Preferences.Key<String> = stringPreferencesKey("label_key")
        @JvmField val NAME_KEY: Preferences.Key<String> = stringPreferencesKey("name_key")
        @JvmField val MODE_KEY: Preferences.Key<String> = stringPreferencesKey("mode_key")

        /** The video fit mode ("Fit", "Zoom", "Stretch"), read back by the player settings. */
        @JvmField val SCALE_MODE_KEY: Preferences.Key<String> = SettingsRepository.fitModeKey
    }
}
