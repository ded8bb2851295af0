package app.extensions

import app.chat.SuspendLambdas
import bp.m
import kotlinx.coroutines.flow.map
import oo.b
import oo.c

// ─────────────────────────────────────────────────────────────────────────────
// DataStore Persistence Layer
// ─────────────────────────────────────────────────────────────────────────────
class ExtensionConfigStore(
    val dataStore: r4.f<androidx.datastore.preferences.core.Preferences>
) {
    val json: oo.t_2 = op.g_2.a(AdBlockRules(4))

    /**
     * Stored config is looked up by this name, so renaming it leaves previously saved config
     * unread.
     */
    val CONFIG_KEY = u4.c_2<String>("extension_config_v1")

    // The stored config; a default when none is stored or it does not parse.
    val config: kotlinx.coroutines.flow.Flow<ExtensionBackupConfig> =
        rn.q_2(dataStore.data, SuspendLambdas(3, null, 3)).map { prefs ->
            prefs[CONFIG_KEY]?.let { runCatching { json.b(ExtensionBackupConfig.serializer(), it) }.getOrNull() } ?: ExtensionBackupConfig()
        }

    suspend fun saveExtension(config: ExtensionBackupConfig) = save(config)

    suspend fun save(config: ExtensionBackupConfig) {
        // Any failure, including serialization, is rethrown to the caller.
        runCatching {
            dataStore.m { prefs ->
                prefs[CONFIG_KEY] = json.c(ExtensionBackupConfig.Companion.serializer(), config)
            }
        }.getOrThrow()
    }

    /** Reads the stored config, applies the transform and writes the result back */
    suspend fun updateSettings(transform: (ExtensionBackupConfig) -> ExtensionBackupConfig) {
        // An exception thrown by transform is rethrown to the caller as well.
        runCatching {
            dataStore.m { prefs ->
                val raw = prefs[CONFIG_KEY]
                // A missing key and unparsable JSON both fall back to a default
                // ExtensionBackupConfig. The transformed defaults then overwrite the stored
                // string.
                val current = raw?.let {
                    try { json.b(ExtensionBackupConfig.Companion.serializer(), it) } catch (_: Throwable) { null }
                } ?: ExtensionBackupConfig()
                prefs[CONFIG_KEY] = json.c(
                    ExtensionBackupConfig.Companion.serializer(),
                    transform(current)
                )
            }
        }.getOrThrow()
    }
}
