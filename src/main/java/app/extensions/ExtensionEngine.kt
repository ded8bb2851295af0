package app.extensions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The kind of extension a source or repository belongs to; stored by name in the extension config.
 * ANIYOMI covers Aniyomi/Mihon APK extensions; the Java switch
 * maps size their tables for six constants.
 */
@Serializable
enum class ExtensionEngine {
    ANIYOMI, CLOUDSTREAM, SORA, MANGAYOMI, ANISURGE, BUILTIN;

    /** The engine's name as the extensions screen shows it. */
    val displayName: String
        get() = when (this) {
            ANIYOMI -> "Aniyomi"
            CLOUDSTREAM -> "CloudStream"
            SORA -> "Sora"
            MANGAYOMI -> "Mangayomi"
            ANISURGE -> "Anisurge"
            BUILTIN -> "Built-in"
        }

    /** Java code reads the companion as [LevelCompanion] (`ExtensionEngine.Companion`) and its serializer's lazy by the name below. */
    companion object Levels {
        @JvmField val Companion = LevelCompanion()
        @JvmField val `cloudTypeSerializer$delegate`: Lazy<KSerializer<ExtensionEngine>> = lazy(LazyThreadSafetyMode.PUBLICATION) { serializer() }
    }
}
