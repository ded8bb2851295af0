package app.player2

import kotlinx.serialization.Serializable

/**
 * The player's enhancement settings (the settings screen's videoSettingsPanel, the watch screen's
 * playerEnhancements). SettingsRepository keeps them as JSON under updateInfoKey; PrefsCollector
 * reads them back through [normalized]. [playerMode] names the preset in use; changing one of the
 * numeric values by hand makes it "custom" (SettingsUpdateAction kinds 12 to 16).
 */
@Serializable
data class AniSettings(
    val playerMode: String = "default",
    val icon: String = "",
    val version: Int = 0,
    val session: Int = 0,
    val frames: Int = 0,
    val manga: Int = 0,
    val avatar: Int = 0,
    val isDark: Boolean = false,
    val defaultLanguage: String = "",
    val appLanguage: String = "",
    val homeLanguage: String = "",
    val fontColor: String = "",
    val priorityLabel: String = "",
    val color: String = "",
    val isOffline: Boolean = false,
    val developerColor: String = "",
    val overlayColor: String = "",
    val font: String = "",
) {
    /** The preset name under the name the preset pickers (ActionTask) use. */
    val watch_server: String get() = playerMode

    /** Numeric values below zero count as zero; a blank preset name is the default one. */
    fun normalized(): AniSettings = copy(
        playerMode = playerMode.ifBlank { DEFAULT.playerMode },
        version = version.coerceAtLeast(0),
        session = session.coerceAtLeast(0),
        frames = frames.coerceAtLeast(0),
        manga = manga.coerceAtLeast(0),
        avatar = avatar.coerceAtLeast(0),
    )

    companion object {
        @JvmField val DEFAULT = AniSettings()

        /**
         * copy with defaults as Java callers make it: each bit of [mask] set keeps that field of
         * [s] (bit 0 = playerMode ... bit 17 = font), each bit clear takes the argument.
         */
        @JvmStatic
        fun create(
            s: AniSettings, playerMode: String?, icon: String?, version: Int, session: Int, frames: Int,
            manga: Int, avatar: Int, isDark: Boolean, defaultLanguage: String?, appLanguage: String?,
            homeLanguage: String?, fontColor: String?, priorityLabel: String?, color: String?,
            isOffline: Boolean, developerColor: String?, overlayColor: String?, font: String?, mask: Int,
        ): AniSettings {
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return AniSettings(
                if (keep(0)) s.playerMode else playerMode!!,
                if (keep(1)) s.icon else icon!!,
                if (keep(2)) s.version else version,
                if (keep(3)) s.session else session,
                if (keep(4)) s.frames else frames,
                if (keep(5)) s.manga else manga,
                if (keep(6)) s.avatar else avatar,
                if (keep(7)) s.isDark else isDark,
                if (keep(8)) s.defaultLanguage else defaultLanguage!!,
                if (keep(9)) s.appLanguage else appLanguage!!,
                if (keep(10)) s.homeLanguage else homeLanguage!!,
                if (keep(11)) s.fontColor else fontColor!!,
                if (keep(12)) s.priorityLabel else priorityLabel!!,
                if (keep(13)) s.color else color!!,
                if (keep(14)) s.isOffline else isOffline,
                if (keep(15)) s.developerColor else developerColor!!,
                if (keep(16)) s.overlayColor else overlayColor!!,
                if (keep(17)) s.font else font!!,
            )
        }
    }
}

/** Sets the preset by the name the preset pickers (ActionTask) use. */
fun AniSettings.copy(watch_server: String): AniSettings = copy(playerMode = watch_server)
