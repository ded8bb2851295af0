package app.player2

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The player's utility settings (the settings screen's SubtitleSettings, the watch screen's
 * playerUtilities). SettingsRepository keeps them as JSON under settingsKey; PrefsCollector reads
 * them back through [normalized]. [extraStickRoundsMul] is the double-tap seek step in seconds,
 * which the tap zones (TapZoneHandler) read as [seekStep].
 */
@Serializable
data class PlayerSettings(
    val zingStrengthBase: Double = 0.0,
    val zingStrengthMul: Double = 1.0,
    val extraStickRoundsMul: Int = 10,
    val zingRoundsMulFrom: Int = 0,
    val voiceStickVariantA: String = "",
    val voiceStickVariantAv2: String = "",
    val voiceStickVariantB: String = "",
    val zingRoundsMulTo: Int = 0,
    val voiceStickVariantBv2: String = "",
    val computedBuckets: Int = 0,
    val zingRounds: Int = 0,
    val extraStickRounds: Int = 0,
) {
    /** The seek step (seconds) under the name the Java tap handlers read. */
    @Transient @JvmField val seekStep: Int = extraStickRoundsMul

    /** A seek step below one second counts as one; other numbers below zero count as zero. */
    fun normalized(): PlayerSettings = copy(
        extraStickRoundsMul = extraStickRoundsMul.coerceAtLeast(1),
        zingRoundsMulFrom = zingRoundsMulFrom.coerceAtLeast(0),
        zingRoundsMulTo = zingRoundsMulTo.coerceAtLeast(0),
        computedBuckets = computedBuckets.coerceAtLeast(0),
        zingRounds = zingRounds.coerceAtLeast(0),
        extraStickRounds = extraStickRounds.coerceAtLeast(0),
    )

    companion object {
        @JvmField val DEFAULT = PlayerSettings()

        /**
         * copy with defaults as Java callers make it: each bit of [mask] set keeps that field of
         * [s] (bit 0 = zingStrengthBase ... bit 11 = extraStickRounds), each bit clear takes the
         * argument.
         */
        @JvmStatic
        fun `copy$default`(
            s: PlayerSettings, zingStrengthBase: Double, zingStrengthMul: Double, extraStickRoundsMul: Int,
            zingRoundsMulFrom: Int, voiceStickVariantA: String?, voiceStickVariantAv2: String?,
            voiceStickVariantB: String?, zingRoundsMulTo: Int, voiceStickVariantBv2: String?,
            computedBuckets: Int, zingRounds: Int, extraStickRounds: Int, mask: Int,
        ): PlayerSettings {
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return PlayerSettings(
                if (keep(0)) s.zingStrengthBase else zingStrengthBase,
                if (keep(1)) s.zingStrengthMul else zingStrengthMul,
                if (keep(2)) s.extraStickRoundsMul else extraStickRoundsMul,
                if (keep(3)) s.zingRoundsMulFrom else zingRoundsMulFrom,
                if (keep(4)) s.voiceStickVariantA else voiceStickVariantA!!,
                if (keep(5)) s.voiceStickVariantAv2 else voiceStickVariantAv2!!,
                if (keep(6)) s.voiceStickVariantB else voiceStickVariantB!!,
                if (keep(7)) s.zingRoundsMulTo else zingRoundsMulTo,
                if (keep(8)) s.voiceStickVariantBv2 else voiceStickVariantBv2!!,
                if (keep(9)) s.computedBuckets else computedBuckets,
                if (keep(10)) s.zingRounds else zingRounds,
                if (keep(11)) s.extraStickRounds else extraStickRounds,
            )
        }
    }
}
