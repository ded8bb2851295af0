/*
 * Turns DataStore Preferences snapshots into typed values: each collector wraps a downstream
 * FlowCollector, reads one key from MediaRepository, SessionStore or SettingsRepository on every
 * snapshot, and forwards exactly one value per snapshot. Plain string keys pass through as
 * nullable. Boolean, string and interval keys get a fixed fallback. JSON keys are decoded with the
 * owning repository's json instance, and a decode failure becomes null, an empty list or a DEFAULT
 * object. PrefsCollector is the one non-private class; its mode constructor and invoke let it act
 * either as the stream-key reader or as a session decoder.
 */
package app.chat

import androidx.datastore.preferences.core.Preferences
import app.player2.AniSettings
import app.player2.PlayerSettings
import com.gallavex.belvirel.data.models.AiChatUiMessage
import com.gallavex.belvirel.data.models.SessionInfo
import com.gallavex.belvirel.data.models.TrackerSyncJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer

// Collectors that map each preferences snapshot to a typed value, falling back to a default.

internal class PrefsCollector( private val downstream: FlowCollector<String?>) : FlowCollector<Preferences> {
    /**
     * A missing stream key reaches downstream as null; there is no fallback.
     */
    override suspend fun emit(value: Preferences) = downstream.emit(value[MediaRepository.streamKey])

    /**
     * Stays 0 after the primary constructor, and only the value 4 changes what invoke does.
     */
    private var mode = 0

    /** As [FlowEmitterAdapter] builds it: [mode] 4 hands on the stored session (as PrefsCollector4), any other the stream value. */
    @Suppress("UNCHECKED_CAST")
    constructor(downstream: FlowCollector<*>, mode: Int) : this(downstream as FlowCollector<String?>) {
        // The primary constructor has already run the mode = 0 initializer, so this assignment is
        // the value that sticks.
        this.mode = mode
    }

    /** One collected snapshot, the step the resume classes (FlowCollectContinuation ...) re-enter. */
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(value: Any?) {
        // Generic casts are erased, so the caller must pass a SessionInfo? collector for mode 4
        // and a String? collector otherwise; a mismatch only fails when downstream uses the value.
        // A non-Preferences value throws ClassCastException here. A new PrefsCollector4 is built
        // per snapshot, which is cheap because it holds nothing but downstream.
        if (mode == 4) PrefsCollector4(downstream as FlowCollector<SessionInfo?>).emit(value as Preferences)
        else emit(value as Preferences)
    }
}

private class PrefsCollector2(private val downstream: FlowCollector<String?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[MediaRepository.secondaryKey])
}

private class PrefsCollector3(private val downstream: FlowCollector<String?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[SessionStore.sessionKey])
}

private class PrefsCollector4(private val downstream: FlowCollector<SessionInfo?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key and malformed JSON both give null, so downstream cannot tell an absent
        // session from a corrupt one.
        val info = value[SessionStore.sessionKey]?.let {
            try {
                SessionStore.json.decodeFromString(SessionInfo.serializer(), it)
            } catch (e: Exception) {
                // Catching Exception here keeps one bad stored value from ending the whole flow
                // collection.
                null
            }
        }
        downstream.emit(info)
    }
}

private class PrefsCollector5(private val downstream: FlowCollector<List<AiChatUiMessage>>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Both a missing key and a decode failure collapse to an empty list, so downstream never
        // receives null.
        val messages = value[SettingsRepository.messagesKey]?.let {
            try {
                SettingsRepository.json.decodeFromString(ListSerializer(AiChatUiMessage.serializer()), it)
            } catch (e: Exception) {
                null
            }
        } ?: emptyList()
        downstream.emit(messages)
    }
}

private class PrefsCollector6(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[SettingsRepository.boolKey] ?: false)
}

private class PrefsCollector7(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[SettingsRepository.trueBoolKey] ?: true)
}

private class PrefsCollector8(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) = downstream.emit(value[SettingsRepository.trueBoolKeyB] ?: true)
}

private class PrefsCollector9(private val downstream: FlowCollector<Int>) : FlowCollector<Preferences> {
    /**
     * Only the four listed values survive; anything else, or an unset key, becomes 0. For example,
     * a stored 15 emits 0, while a stored 30 emits 30.
     */
    override suspend fun emit(value: Preferences) = downstream.emit( (value[SettingsRepository.intervalKey] ?.takeIf { it in listOf(0, 10, 30, 60) } ?: 0 ))
}

private class PrefsCollector10(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) = downstream.emit(value[SettingsRepository.trueBoolKeyC] ?: true)
}

private class PrefsCollector11(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[SettingsRepository.falseBoolKeyA] ?: false)
}

private class PrefsCollector12(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[SettingsRepository.falseBoolKeyB] ?: false)
}

private class PrefsCollector13(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[SettingsRepository.trueBoolKeyD] ?: true)
}

private class PrefsCollector14(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) = downstream.emit(
        value[SettingsRepository.themeKey] ?: "classic")
}

private class PrefsCollector15(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[SettingsRepository.falseBoolKeyC] ?: false)
}

private class PrefsCollector16(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[SettingsRepository.trueBoolKeyE] ?: true)
}

private class PrefsCollector17(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[SettingsRepository.trueBoolKeyF] ?: true)
}

private class PrefsCollector18(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[SettingsRepository.falseBoolKeyD] ?: false)
}

private class PrefsCollector19(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[SettingsRepository.languageKey] ?: "en")
}

private class PrefsCollector20(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) = downstream.emit(value[SettingsRepository.falseBoolKeyE] ?: false)
}

private class PrefsCollector21(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[SettingsRepository.falseBoolKeyF] ?: false)
}

private class PrefsCollector22(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) = downstream.emit(
        value[SettingsRepository.fitModeKey]?.takeIf { it == "Fit" || it == "Zoom" || it == "Stretch" } ?: "Fit")
}

private class PrefsCollector23(private val downstream: FlowCollector<AniSettings>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val settings = value[SettingsRepository.updateInfoKey]?.let {
            // runCatching also covers normalized(), so a throw during normalization yields DEFAULT
            // too. normalized() runs only on decoded values, and DEFAULT is emitted without it.
            runCatching {
                SettingsRepository.json.decodeFromString(AniSettings.serializer(), it).normalized()
            }.getOrDefault(AniSettings.DEFAULT)
        } ?: AniSettings.DEFAULT
        downstream.emit(settings)
    }
}

private class PrefsCollector24(private val downstream: FlowCollector<PlayerSettings>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val settings = value[SettingsRepository.settingsKey]?.let {
            runCatching {
                // Same decode, normalize and DEFAULT fallback as the AniSettings collector,
                // applied to the player settings key.
                SettingsRepository.json.decodeFromString(PlayerSettings.serializer(), it).normalized()
            }.getOrDefault(PlayerSettings.DEFAULT)
        } ?: PlayerSettings.DEFAULT
        downstream.emit(settings)
    }
}

private class PrefsCollector25(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[SettingsRepository.trueBoolKeyG] ?: true)
}

private class PrefsCollector26(private val downstream: FlowCollector<List<TrackerSyncJob>>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val jobs = value[SettingsRepository.syncJobsKey]?.let {
            runCatching {
                // Unlike the chat-message collector, this one uses runCatching, which also absorbs
                // Errors thrown while decoding; a failure or missing key emits an empty list.
                SettingsRepository.json.decodeFromString(ListSerializer(TrackerSyncJob.serializer()), it)
            }.getOrDefault(emptyList())
        } ?: emptyList()
        downstream.emit(jobs)
    }
}

private class PrefsCollector27(private val downstream: FlowCollector<String?>) : FlowCollector<Preferences> {
    /**
     * The raw key is forwarded with no fallback or decoding, so null means unset.
     */
    override suspend fun emit(value: Preferences) = downstream.emit(value[SettingsRepository.rawKey])
}

private class PrefsCollector28(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[SettingsRepository.falseBoolKeyG] ?: false)
}

private class PrefsCollector29(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[SettingsRepository.falseBoolKeyH] ?: false)
}

private class PrefsCollector30(private val downstream: FlowCollector<String?>) : FlowCollector<Preferences> {
    /**
     * Also forwarded as-is; this collector does not read or combine it with rawKey.
     */
    override suspend fun emit(value: Preferences) = downstream.emit(value[SettingsRepository.rawFallbackKey])
}
