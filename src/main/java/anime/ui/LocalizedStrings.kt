/*
 * Holds every interface text for one language in one positional array and exposes each position as
 * a typed member. Plain texts are cast to String once, when the object is built. Formatters stay
 * as stored functions: each call runs the stored function and casts its result to String. The
 * companion's withTranslations entry builds a new instance from a base one, using bit masks to
 * choose which translatable positions take new values. Screens reach the instance in use through
 * current, which reads LocalAppStrings.
 */
package anime.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Every interface text of the app in one language. The 225 values come positionally, in the order of the English
 * base table in AppStrings; most are strings, a few are formatters (a count, an episode number, a title or a size
 * goes in, the text comes out). Java reads the strings as fields.
 */
class LocalizedStrings(vararg values: Any?) {
    /**
     * The spread copies the arguments, so the caller's array cannot change this instance later;
     * withTranslations copies this array again before overlaying values.
     */
    private val values: Array<Any?> = arrayOf(*values)

    /**
     * Each index is fixed by the base table's order. Inserting a text shifts every later index,
     * the TRANSLATABLE positions and the mask bits together. Fewer than 225 values, or a
     * non-String at a String position, makes construction throw.
     */
    @JvmField val appLanguageTitle: String = values[0] as String
    @JvmField val appLanguageDescription: String = values[1] as String
    /**
     * Position 2 is not in TRANSLATABLE, so withTranslations always keeps the base text here.
     */
    @JvmField val appLanguageFallbackNote: String = values[2] as String
    @JvmField val profile: String = values[3] as String
    @JvmField val preferences: String = values[4] as String
    @JvmField val appearance: String = values[5] as String
    @JvmField val servers: String = values[6] as String
    @JvmField val sync: String = values[7] as String
    @JvmField val storage: String = values[8] as String
    @JvmField val sessions: String = values[9] as String
    @JvmField val security: String = values[10] as String
    @JvmField val notifications: String = values[11] as String
    @JvmField val logout: String = values[12] as String
    @JvmField val back: String = values[13] as String
    @JvmField val closeLabel: String = values[14] as String
    @JvmField val ok: String = values[15] as String
    @JvmField val cancel: String = values[16] as String
    @JvmField val retry: String = values[17] as String
    @JvmField val retrying: String = values[18] as String
    @JvmField val save: String = values[19] as String
    /**
     * Position 20 is skipped by TRANSLATABLE, so the base text always stays.
     */
    @JvmField val resetToDefaults: String = values[20] as String
    @JvmField val change: String = values[21] as String
    @JvmField val delete: String = values[22] as String
    @JvmField val clear: String = values[23] as String
    @JvmField val disconnect: String = values[24] as String
    /**
     * Positions 25 and 26 are not translatable and keep the base texts.
     */
    @JvmField val endAll: String = values[25] as String
    @JvmField val endSessionLabel: String = values[26] as String
    @JvmField val exit: String = values[27] as String
    @JvmField val exitAppTitle: String = values[28] as String
    @JvmField val exitAppMessage: String = values[29] as String
    @JvmField val home: String = values[30] as String
    @JvmField val search: String = values[31] as String
    @JvmField val calendar: String = values[32] as String
    @JvmField val bookmarks: String = values[33] as String
    @JvmField val downloads: String = values[34] as String
    @JvmField val userAvatar: String = values[35] as String
    /**
     * Position 36 keeps its base text; 37 is the next translatable position.
     */
    @JvmField val headerText: String = values[36] as String
    @JvmField val firstOptionTitle: String = values[37] as String
    @JvmField val firstOptionDescription: String = values[38] as String
    @JvmField val autoPlayLabel: String = values[39] as String
    @JvmField val secondOptionTitle: String = values[40] as String
    @JvmField val secondOptionDescription: String = values[41] as String
    @JvmField val autoNextLabel: String = values[42] as String
    @JvmField val thirdOptionTitle: String = values[43] as String
    @JvmField val thirdOptionDescription: String = values[44] as String
    @JvmField val skipIntroLabel: String = values[45] as String
    @JvmField val fourthOptionTitle: String = values[46] as String
    @JvmField val fourthOptionDescription: String = values[47] as String
    @JvmField val skipOutroLabel: String = values[48] as String
    /**
     * Position 49 can be translated, but the description at 50 cannot.
     */
    @JvmField val defaultAudioTitle: String = values[49] as String
    @JvmField val defaultAudioDescription: String = values[50] as String
    @JvmField val defaultEnglishDubLabel: String = values[51] as String
    @JvmField val watchProgressSyncTitle: String = values[52] as String
    @JvmField val watchProgressSyncDescription: String = values[53] as String
    @JvmField val subtitleSizeTitle: String = values[54] as String
    @JvmField val subtitleSizeDescription: String = values[55] as String
    /**
     * Positions 56 to 58 are outside TRANSLATABLE, so these three always come from the base.
     */
    @JvmField val discordPresenceTitle: String = values[56] as String
    @JvmField val discordPresenceDescription: String = values[57] as String
    @JvmField val discordPresenceLabel: String = values[58] as String
    @JvmField val downloadPathTitle: String = values[59] as String
    @JvmField val downloadPathDescription: String = values[60] as String
    @JvmField val locationUnavailableTitle: String = values[61] as String
    @JvmField val locationWarning: String = values[62] as String
    @JvmField val mobileNavigationTitle: String = values[63] as String
    @JvmField val mobileNavigationDescription: String = values[64] as String
    @JvmField val primaryLabel: String = values[65] as String
    @JvmField val secondaryLabel: String = values[66] as String
    @JvmField val expandedHeroLabel: String = values[67] as String
    @JvmField val disabledText: String = values[68] as String
    @JvmField val enabledText: String = values[69] as String
    @JvmField val partialText: String = values[70] as String
    @JvmField val primaryTitle: String = values[71] as String
    @JvmField val animeTitlesDescription: String = values[72] as String
    @JvmField val japanese: String = values[73] as String
    @JvmField val secondaryTitle: String = values[74] as String
    @JvmField val subtitleText: String = values[75] as String
    /**
     * Positions 64 to 75 are skipped; translation resumes here at 76 and 77.
     */
    @JvmField val noInternetTitle: String = values[76] as String
    @JvmField val noInternetMessage: String = values[77] as String
    @JvmField val disconnectAniListTitle: String = values[78] as String
    @JvmField val disconnectAniListMessage: String = values[79] as String
    @JvmField val endAllSessionsTitle: String = values[80] as String
    @JvmField val endAllSessionsMessage: String = values[81] as String
    @JvmField val endSessionTitle: String = values[82] as String
    @JvmField val endSessionMessage: String = values[83] as String
    @JvmField val clearFontCacheTitle: String = values[84] as String
    @JvmField val clearFontCacheMessage: String = values[85] as String
    @JvmField val deleteDownloadsTitle: String = values[86] as String
    /**
     * The formatter at 87 is looked up and called on each use, and its result is cast to String.
     * It is a plain property, so Java reads it through a getter rather than a field. Position 87
     * is not translatable.
     */
    val deleteDownloadsMessage: (String) -> String = { (values[87] as (Any?) -> Any?)(it) as String }
    @JvmField val thisAnime: String = values[88] as String
    @JvmField val preferencesSaved: String = values[89] as String
    @JvmField val preferencesSaveFailed: String = values[90] as String
    @JvmField val preferencesLoadFailed: String = values[91] as String
    @JvmField val userProfileLoadFailed: String = values[92] as String
    @JvmField val serverPrioritySaved: String = values[93] as String
    @JvmField val serverPriorityReset: String = values[94] as String
    /**
     * Position 95 keeps its base text; the playback and search block that withTranslations covers
     * starts at 96.
     */
    @JvmField val confirm: String = values[95] as String
    @JvmField val play: String = values[96] as String
    @JvmField val settings: String = values[97] as String
    @JvmField val captions: String = values[98] as String
    @JvmField val clearSearch: String = values[99] as String
    @JvmField val expand: String = values[100] as String
    @JvmField val filters: String = values[101] as String
    @JvmField val resetFilters: String = values[102] as String
    @JvmField val noResults: String = values[103] as String
    @JvmField val noResultsHint: String = values[104] as String
    @JvmField val searchPlaceholder: String = values[105] as String
    /**
     * This is the only formatter in TRANSLATABLE, so a translation at slot 58 must be a
     * one-argument function; otherwise the cast fails when the formatter is called, not when the
     * object is built. The Int is boxed on the way in.
     */
    val resultsCount: (Int) -> String = { (values[106] as (Any?) -> Any?)(it) as String }
    @JvmField val emptyTitle: String = values[107] as String
    @JvmField val emptyMessage: String = values[108] as String
    @JvmField val scheduleLoadFailed: String = values[109] as String
    @JvmField val today: String = values[110] as String
    @JvmField val scrollToTop: String = values[111] as String
    /**
     * Position 112 is not translatable, so every language keeps the base formatter here.
     */
    val episodeLabel: (Int) -> String = { (values[112] as (Any?) -> Any?)(it) as String }
    /**
     * The two numbers go to a stored two-argument function, so the value at 113 must take two
     * arguments, unlike the other formatters.
     */
    val episodeRange: (Int, Int) -> String = { from, to -> (values[113] as (Any?, Any?) -> Any?)(from, to) as String }
    @JvmField val noEpisodesFound: String = values[114] as String
    @JvmField val noMatchingEpisodes: String = values[115] as String
    @JvmField val selectOption: String = values[116] as String
    @JvmField val loadingMessage: String = values[117] as String
    @JvmField val streamingTunnelMessage: String = values[118] as String
    @JvmField val next: String = values[119] as String
    /**
     * Like 112, 120 and 132, the formatter at this position is never replaced by withTranslations.
     */
    val nextEpisodeLabel: (Int) -> String = { (values[120] as (Any?) -> Any?)(it) as String }
    @JvmField val changeServer: String = values[121] as String
    @JvmField val serverLabel: String = values[122] as String
    @JvmField val quality: String = values[123] as String
    @JvmField val playbackSettings: String = values[124] as String
    @JvmField val audioTrack: String = values[125] as String
    @JvmField val cycle: String = values[126] as String
    @JvmField val playbackSpeed: String = values[127] as String
    @JvmField val watchlist: String = values[128] as String
    @JvmField val size: String = values[129] as String
    @JvmField val off: String = values[130] as String
    @JvmField val autoNextShort: String = values[131] as String
    val episodeTitle: (Int) -> String = { (values[132] as (Any?) -> Any?)(it) as String }
    @JvmField val serverTitle: String = values[133] as String
    @JvmField val subtitlesTitle: String = values[134] as String
    @JvmField val noSubtitles: String = values[135] as String
    @JvmField val downloadLocation: String = values[136] as String
    @JvmField val checkingForUpdates: String = values[137] as String
    @JvmField val backToApp: String = values[138] as String
    @JvmField val newUpdateAvailable: String = values[139] as String
    @JvmField val whatsNew: String = values[140] as String
    @JvmField val maybeLater: String = values[141] as String
    @JvmField val promptTitle: String = values[142] as String
    @JvmField val storyline: String = values[143] as String
    @JvmField val genres: String = values[144] as String
    @JvmField val studios: String = values[145] as String
    @JvmField val share: String = values[146] as String
    @JvmField val noEpisodesAvailable: String = values[147] as String
    @JvmField val searchEpisodes: String = values[148] as String
    @JvmField val oldestFirst: String = values[149] as String
    @JvmField val newestFirst: String = values[150] as String
    /**
     * Position 151 is between 150 and 152 in TRANSLATABLE but is not listed itself, so it keeps
     * the base formatter.
     */
    val watchEpisodeNow: (Int) -> String = { (values[151] as (Any?) -> Any?)(it) as String }
    @JvmField val currentSession: String = values[152] as String
    @JvmField val otherSessions: String = values[153] as String
    @JvmField val currentLabel: String = values[154] as String
    @JvmField val end: String = values[155] as String
    @JvmField val noOtherSessions: String = values[156] as String
    @JvmField val twoFactorAuth: String = values[157] as String
    @JvmField val viewRecoveryCodes: String = values[158] as String
    @JvmField val changePassword: String = values[159] as String
    @JvmField val changePasswordDescription: String = values[160] as String
    @JvmField val setupAuthenticator: String = values[161] as String
    @JvmField val verificationCode: String = values[162] as String
    @JvmField val verify: String = values[163] as String
    @JvmField val recoveryCodes: String = values[164] as String
    @JvmField val done: String = values[165] as String
    @JvmField val currentPassword: String = values[166] as String
    @JvmField val newPassword: String = values[167] as String
    @JvmField val confirmPassword: String = values[168] as String
    @JvmField val changing: String = values[169] as String
    @JvmField val refresh: String = values[170] as String
    @JvmField val reset: String = values[171] as String
    /**
     * Position 172 keeps its base text, while 173 and 174 are translatable.
     */
    @JvmField val loginToViewProfile: String = values[172] as String
    @JvmField val about: String = values[173] as String
    @JvmField val profileLoadFailed: String = values[174] as String
    @JvmField val connectionLost: String = values[175] as String
    @JvmField val connect: String = values[176] as String
    @JvmField val connectAccount: String = values[177] as String
    @JvmField val connectAniList: String = values[178] as String
    @JvmField val syncWatchProgress: String = values[179] as String
    @JvmField val refreshStatus: String = values[180] as String
    @JvmField val importFromAniList: String = values[181] as String
    @JvmField val exportToAniList: String = values[182] as String
    @JvmField val sortBy: String = values[183] as String
    @JvmField val anyGenre: String = values[184] as String
    @JvmField val popularity: String = values[185] as String
    @JvmField val year: String = values[186] as String
    @JvmField val anyYear: String = values[187] as String
    @JvmField val status: String = values[188] as String
    @JvmField val anyStatus: String = values[189] as String
    @JvmField val format: String = values[190] as String
    @JvmField val anyFormat: String = values[191] as String
    @JvmField val season: String = values[192] as String
    @JvmField val anySeason: String = values[193] as String
    @JvmField val origin: String = values[194] as String
    /**
     * 195 is the last position in TRANSLATABLE; nothing after it is ever replaced.
     */
    @JvmField val anyOrigin: String = values[195] as String
    @JvmField val promptMessage: String = values[196] as String
    @JvmField val disabled: String = values[197] as String
    @JvmField val openingBrowser: String = values[198] as String
    @JvmField val updateNow: String = values[199] as String
    @JvmField val downloadingText: String = values[200] as String
    /**
     * The size string goes in unchanged; position 201 is not translatable.
     */
    val downloadWithSize: (String) -> String = { (values[201] as (Any?) -> Any?)(it) as String }
    @JvmField val downloadUnavailable: String = values[202] as String
    @JvmField val alreadyDownloaded: String = values[203] as String
    @JvmField val downloadExisting: String = values[204] as String
    @JvmField val keepDownloadingInBackground: String = values[205] as String
    @JvmField val continueWatching: String = values[206] as String
    @JvmField val latestEpisodes: String = values[207] as String
    @JvmField val newOnApp: String = values[208] as String
    @JvmField val upcoming: String = values[209] as String
    @JvmField val trendingWeek: String = values[210] as String
    @JvmField val newSeasons: String = values[211] as String
    @JvmField val recommended: String = values[212] as String
    @JvmField val hiddenGems: String = values[213] as String
    @JvmField val homeLayoutTitle: String = values[214] as String
    @JvmField val resetLayoutTitle: String = values[215] as String
    @JvmField val resetLayoutMessage: String = values[216] as String
    @JvmField val layoutSaveFailed: String = values[217] as String
    @JvmField val allRowsHidden: String = values[218] as String
    @JvmField val openLayoutEditor: String = values[219] as String
    @JvmField val visible: String = values[220] as String
    @JvmField val rowHidden: String = values[221] as String
    @JvmField val rowShown: String = values[222] as String
    @JvmField val moveUp: String = values[223] as String
    /**
     * Position 224 is the last one, so a valid instance needs exactly SIZE values.
     */
    @JvmField val moveDown: String = values[224] as String

    // Second names some screens use for the same texts.
    val promptConfirm: String get() = ok
    /**
     * These aliases are getters, not stored values, so each one follows whatever its target field
     * holds, translated or not. defaultLocation reads the downloads label and changeLocation reads
     * change.
     */
    val serversTitle: String get() = servers
    val defaultLocation: String get() = downloads
    val changeLocation: String get() = change

    companion object {
        /**
         * The constructor does not compare the number of values it receives with SIZE.
         */
        const val SIZE = 225

        /** The strings the nearest LocalAppStrings provider gives. */
        val current: LocalizedStrings
            /**
             * The getter is read-only composable, so it can be called only during composition.
             */
            @Composable @ReadOnlyComposable get() = LocalAppStrings.current

        /**
         * Positions of the fields a translation may replace, in the order withTranslations takes them: the settings
         * and dialog block (0..92), then the playback, search and browse block (96..195).
         */
        private val TRANSLATABLE = intArrayOf(0, 1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 21, 22, 23, 24, 27, 28, 29, 30, 31, 32, 33, 34, 37, 39, 40, 42, 43, 46, 49, 51, 52, 54, 59, 63, 76, 77, 89, 90, 91, 92, 96, 97, 98, 99, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 114, 115, 116, 121, 122, 123, 124, 125, 127, 128, 129, 130, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149, 150, 152, 153, 154, 155, 156, 173, 174, 183, 184, 185, 186, 187, 188, 189, 190, 191, 192, 193, 194, 195)

        /**
         * Copies [base] with translations laid over it: [args] holds one value for each translatable field (in
         * TRANSLATABLE order) followed by seven Int mask words, one bit a field position; a set bit keeps the base
         * value, a clear bit takes the given one.
         */
        @JvmStatic
        fun `withTranslations$default`(base: LocalizedStrings, vararg args: Any?): LocalizedStrings {
            // The base array is copied, so the base instance stays unchanged.
            val values = base.values.copyOf()
            // slot indexes args, and position indexes the field array. For example, resultsCount
            // is position 106 at slot 58.
            TRANSLATABLE.forEachIndexed { slot, position ->
                val mask = args[TRANSLATABLE.size + position / 32] as Int
                // For position 106, 106 / 32 = 3 selects mask word args[113 + 3], and bit 106 % 32
                // = 10 of it decides whether values[106] takes args[58]. TRANSLATABLE has 113
                // entries, so args must hold 113 + 7 = 120 values, or indexing fails.
                if ((mask ushr (position % 32)) and 1 == 0) values[position] = args[slot]
            }
            // A new instance is built so that every field is read and cast again from the overlaid
            // array.
            return LocalizedStrings(*values)
        }
    }
}
