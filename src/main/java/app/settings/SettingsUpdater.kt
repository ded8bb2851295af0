/*
 * Applies one edited value to PlayerSettings by copying them with a single field replaced, chosen
 * by kind, and hands the copy to callback. Because it is a function from Any to Unit, it can serve
 * as a generic value-change handler. The value must have the runtime type that kind expects, or
 * the cast throws ClassCastException.
 */
package app.settings

import app.player2.PlayerSettings

class SettingsUpdater(
    private val callback: (PlayerSettings) -> Unit,
    private val settings: PlayerSettings,
    private val kind: Int
) : (Any) -> Unit {

    /**
     * Every call copies the settings captured at construction, so edits from earlier calls are not
     * carried forward.
     */
    override fun invoke(value: Any) {
        when (kind) {
            0 -> callback(settings.copy(zingStrengthBase = value as Double))
            1 -> callback(settings.copy(extraStickRoundsMul = value as Int))
            2 -> callback(settings.copy(zingRoundsMulFrom = value as Int))
            3 -> callback(settings.copy(zingRoundsMulTo = value as Int))
            4 -> callback(settings.copy(computedBuckets = value as Int))
            5 -> callback(settings.copy(zingStrengthMul = value as Double))
            // Kinds 6 and 7 parse a String, so a non-numeric value throws NumberFormatException.
            6 -> callback(settings.copy(zingRounds = (value as String).toInt()))
            7 -> callback(settings.copy(extraStickRounds = (value as String).toInt()))
            8 -> callback(settings.copy(voiceStickVariantA = value as String))
            9 -> callback(settings.copy(voiceStickVariantAv2 = value as String))
            10 -> callback(settings.copy(voiceStickVariantB = value as String))
            11 -> callback(settings.copy(voiceStickVariantBv2 = value as String))
            // Kinds 12 to 20 set the same fields as kinds 0, 5, 8 to 11 and 1 to 3, and any other
            // kind sets computedBuckets.
            12 -> callback(settings.copy(zingStrengthBase = value as Double))
            13 -> callback(settings.copy(zingStrengthMul = value as Double))
            14 -> callback(settings.copy(voiceStickVariantA = value as String))
            15 -> callback(settings.copy(voiceStickVariantAv2 = value as String))
            16 -> callback(settings.copy(voiceStickVariantB = value as String))
            17 -> callback(settings.copy(voiceStickVariantBv2 = value as String))
            18 -> callback(settings.copy(extraStickRoundsMul = value as Int))
            19 -> callback(settings.copy(zingRoundsMulFrom = value as Int))
            20 -> callback(settings.copy(zingRoundsMulTo = value as Int))
            else -> callback(settings.copy(computedBuckets = value as Int))
        }
    }
}
