package app.extensions

import app.chat.SuspendLambdas
import bp.m

// ─────────────────────────────────────────────────────────────────────────────
// DataStore Persistence Layer
// ─────────────────────────────────────────────────────────────────────────────
class ExtensionConfigStore(
    val dataStore: r4.f<u4.a_2>
) {
    val json: oo.t_2 = op.g_2.a(AdBlockRules(4))

    /**
     * Stored config is looked up by this name, so renaming it leaves previously saved config
     * unread.
     */
    val CONFIG_KEY = u4.c_2<String>("extension_config_v1")

    val config: FlowCollectorAdapter =
        FlowCollectorAdapter(0, rn.q_2(dataStore.data, SuspendLambdas(3, null, 3)), this)

    suspend fun save(config: ExtensionBackupConfig) {
        // Any failure, including serialization, is discarded by runCatching, and the caller
        // returns normally.
        runCatching {
            dataStore.m { prefs ->
                prefs[CONFIG_KEY] = json.c(ExtensionBackupConfig.Companion.serializer(), config)
            }
        }
    }

    /** Reads the stored config, applies the transform and writes the result back */
    suspend fun updateSettings(transform: (ExtensionBackupConfig) -> ExtensionBackupConfig) {
        // An exception thrown by transform is swallowed here as well.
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
        }
    }
}
