/*
 * Holds the extension settings that go into a backup, with every field defaulting to false or an
 * empty list, and serializes through ExtensionBackupConfigSerializer, which reads its per-field
 * child serializers from lazySerializers.
 */
package app.extensions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Serializable(with = ExtensionBackupConfigSerializer::class)
data class ExtensionBackupConfig(
    val acceptedWarning: Boolean = false,
    val repositories: List<ExtensionRepository> = emptyList(),
    val installedSourceIds: List<String> = emptyList(),
    val sourceOrder: List<String> = emptyList(),
    val mappings: List<String> = emptyList(),
    val episodeCaches: List<String> = emptyList()
) {
    companion object {
        /**
         * Indexed by descriptor element position: slot 0 is null because acceptedWarning uses the
         * built-in Boolean serializer. PUBLICATION mode may run an initializer more than once
         * under contention but keeps only the first result.
         */
        val lazySerializers = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<List<ExtensionRepository>>() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<List<String>>() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<List<String>>() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<List<String>>() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<List<String>>() }
        )
    }
}
