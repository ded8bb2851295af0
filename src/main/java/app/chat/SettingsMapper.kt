/*
 * Turns each incoming value into one setting for a downstream collector, and the mode fixed at
 * construction picks the conversion. Modes 0 to 13 read one key from a Preferences snapshot and
 * use a default when the key is absent, with modes 3 to 6 decoding stored text and falling back on
 * bad input. Modes 14, 15 and the else branch act as filters that pass the input through unchanged
 * or drop it. Mode 16 replaces null with 0, and mode 17 unwraps a state object. readPreference
 * simply delegates to emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import androidx.datastore.preferences.core.Preferences
import com.gallavex.belvirel.data.models.LayoutConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import java.util.Locale
import r4.b

/**
 * Maps one stored setting (chosen by [mode]) to the value handed to [downstream].
 */
class SettingsMapper(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val mode: Int,
) : FlowCollector<Any?> {

    /**
     * The repository argument is discarded, so only downstream and mode are kept.
     */
    constructor(downstream: FlowCollector<Any?>, repository: LayoutRepository, mode: Int) : this(downstream, mode)

    /** One mapped value, the step the resume classes (DispatchContinuation ...) re-enter. */
    suspend fun readPreference(value: Any?) = emit(value)

    /**
     * Modes 0 to 13 cast the value to Preferences, so any other input type throws
     * ClassCastException. Outside the filter modes, every call emits exactly once.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val str = (value as Preferences)[LayoutRepository.PRESET_KEY]
                downstream.emit(str ?: "default")
            }
            1 -> {
                val str2 = (value as Preferences)[LayoutRepository.THEME_KEY]
                downstream.emit(str2 ?: "anisurge")
            }
            2 -> {
                val bool2 = (value as Preferences)[LayoutRepository.COMPACT_MODE_KEY]
                downstream.emit(bool2 ?: false)
            }
            3 -> {
                val str3 = (value as Preferences)[LayoutRepository.LAYOUT_CONFIG_KEY]
                val config: LayoutConfig
                // Missing or blank text skips parsing. Only Success is sanitized and then merged
                // with defaults, while both Empty and Failure yield DEFAULT.
                if (str3 != null && !str3.isBlank()) {
                    config = when (val parseConfig = LayoutConfigCodec.parse(str3)) {
                        is ParseResult.Success -> parseConfig.config.sanitize().mergeWithDefaults()
                        is ParseResult.Empty -> LayoutConfig.DEFAULT
                        is ParseResult.Failure -> LayoutConfig.DEFAULT
                    }
                } else {
                    config = LayoutConfig.DEFAULT
                }
                downstream.emit(config)
            }
            4 -> {
                val str4 = (value as Preferences)[LayoutRepository.HIDDEN_SECTIONS_KEY]
                var set: Set<String> = emptySet()
                if (str4 != null && !str4.isBlank()) {
                    // Any decoding exception gives an empty set. Entries are lowercased with
                    // Locale.ROOT, so ["Home","HOME"] collapses to {"home"}.
                    set = runCatching {
                        LayoutRepository.json.decodeFromString<List<String>>(str4)
                            .map { it.lowercase(Locale.ROOT) }
                            .toSet()
                    }.getOrDefault(emptySet())
                }
                downstream.emit(set)
            }
            5 -> {
                val str5 = (value as Preferences)[LayoutRepository.SECTION_ORDER_KEY]
                var list: List<String> = emptyList()
                // Unlike modes 4 and 6, blank text is not screened out here. It fails to decode
                // and is caught, so it still ends as an empty list. Order, case and duplicates are
                // kept as stored.
                if (str5 != null) {
                    try {
                        list = LayoutRepository.json.decodeFromString<List<String>>(str5)
                    } catch (e: Exception) {
                        // Malformed JSON falls back to the empty list.
                    }
                }
                downstream.emit(list)
            }
            6 -> {
                val str6 = (value as Preferences)[LayoutRepository.SECTION_LABELS_KEY]
                var map: Map<String, String> = emptyMap()
                if (str6 != null && !str6.isBlank()) {
                    // A decoding failure, such as a JSON array instead of an object, yields an
                    // empty map.
                    map = runCatching {
                        LayoutRepository.json.decodeFromString<Map<String, String>>(str6)
                    }.getOrDefault(emptyMap())
                }
                downstream.emit(map)
            }
            7 -> {
                val bool3 = (value as Preferences)[LayoutRepository.SHOW_BADGES_KEY]
                downstream.emit(bool3 ?: false)
            }
            8 -> {
                val bool4 = (value as Preferences)[LayoutRepository.BLUR_BACKGROUND_KEY]
                downstream.emit(bool4 ?: false)
            }
            9 -> {
                val bool5 = (value as Preferences)[LayoutRepository.AUTO_SCROLL_KEY]
                downstream.emit(bool5 ?: false)
            }
            10 -> {
                val num = (value as Preferences)[LayoutRepository.CARD_WIDTH_KEY]
                // A missing key gives 80, and mode 11 likewise gives 100.
                downstream.emit(num ?: 80)
            }
            11 -> {
                val num2 = (value as Preferences)[LayoutRepository.TEXT_SCALE_KEY]
                downstream.emit(num2 ?: 100)
            }
            12 -> {
                val str7 = (value as Preferences)[LayoutRepository.CUSTOM_BACKGROUND_KEY]
                downstream.emit(str7 ?: "")
            }
            13 -> {
                val bool6 = (value as Preferences)[LayoutRepository.ANIMATIONS_ENABLED_KEY]
                // Unlike the other boolean settings, a missing key here defaults to true.
                downstream.emit(bool6 ?: true)
            }
            14 -> {
                val triple = value as Triple<*, *, *>
                val booleanValue6 = triple.first as Boolean
                val booleanValue7 = triple.second as Boolean
                val intValue = (triple.third as Number).toInt()
                // The input (false, false, 3) is forwarded, while (true, false, 3) and (false,
                // false, 0) are dropped. The third element is truncated by toInt, so 0.9 becomes 0
                // and is dropped.
                if (!booleanValue6 && !booleanValue7 && intValue > 0) {
                    downstream.emit(value)
                }
            }
            15 -> {
                // Only false is forwarded, and true is silently dropped.
                if (!(value as Boolean)) {
                    downstream.emit(value)
                }
            }
            16 -> {
                // A null input is emitted as 0.
                val num3 = value as Int?
                downstream.emit(num3 ?: 0)
            }
            17 -> {
                val state = value as r4.p0_2
                // One subtype rethrows its b, another emits its b, and the other three raise
                // IllegalStateException through error.
                val data = when (state) {
                    is r4.k0_2 -> throw state.b
                    is r4.c_2 -> state.b
                    is r4.h0_2, is r4.q0_2, is r4.j0_2 ->
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                downstream.emit(data)
            }
            else -> {
                val triple2 = value as Triple<*, *, *>
                val doubleValue = (triple2.second as Number).toDouble()
                val pair = triple2.third as Pair<*, *>
                // Reached for any mode outside 0 to 17. The input (x, 60, Pair(null, "a")) is
                // forwarded, but 59.9 or Pair(null, null) drops it.
                if (doubleValue >= 60.0 && (pair.first != null || pair.second != null)) {
                    downstream.emit(value)
                }
            }
        }
    }
}
