/*
 * Maps an integer kind to a value, so that one Callback class can stand in for many different
 * providers. Each call to create() evaluates the matching branch again and caches nothing here:
 * branches that call constructors return new objects every time, while branches that read holders
 * such as EmptyImages return whatever those holders expose. Some branches only read a static field
 * to force its holder class to initialize, then return null or Unit. Any kind other than 0 to 28
 * yields a new empty LinkedHashMap.
 */
package app.ui4

import androidx.lifecycle.s0_2
import app.anime.ui2.LocalHolder
import app.chat2.ChatComponents
import app.data.models.KtorNetworkClient
import app.defaults.AppDefaults
import app.factory.LambdaFactory
import app.graphics.BrushWrapper
import app.graphics.Color2
import app.graphics.ColorPalette
import app.graphics.ImageHolder
import app.lambdas.AppLambdas
import app.lambdas.ClientEngine
import app.lambdas.SafeCollector
import app.lazylayout.LazyLayoutLambdas
import app.logging.LogWriter
import app.logging.backend.DefaultLoggerFactory
import app.logging.provider.LoggerProvider
import app.navigation.NavigationDispatcherFinder
import app.painter.BasePainter
import app.painter.ImagePainter
import app.presets.PresetLists
import app.resources.DefaultResourceCache
import app.resources.DefaultResourceReader
import app.resources.EmptyImages
import app.ui.callbacks.ColorHolder
import app.ui.callbacks.ExtensionBundle
import app.ui.callbacks.HistoryEntry
import app.ui.callbacks.PulseConfig
import app.ui.callbacks.PulseDefaults
import app.unit.PackedValue
import app.util.ListHelper
import app.vector.ImageVectorBuilder
import app.vector.VectorImage
import app.viewmodel.InitializerBuilder
import io.ktor.utils.io.m_2
import ok.Callback
import org.jetbrains.compose.resources.AndroidContextProvider

class ObjectFactory(val kind: Int) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = create()

    fun create(): Any? = when (kind) {
        0 -> s0_2()
        1 -> {
            // Adds one initializer entry, for HandleViewModel backed by LambdaFactory(19), before
            // building the result.
            val builder = InitializerBuilder(0)
            val factory = LambdaFactory(19)
            builder.addInitializer(HandleViewModel::class, factory)
            builder.build()
        }
        2 -> 0.75f
        3 -> 0.6f
        4 -> 0.7f
        5 -> HistoryEntry()
        6 -> ExtensionBundle(10)
        7 -> {
            val fallbackContent: Float = PulseDefaults.size
            val c: Long = Color2.defaultValue
            // The content color depends on c: when c equals 16 it is used unchanged; otherwise c
            // keeps its color but its alpha is scaled by 0.7, so an alpha of 1.0 becomes 0.7.
            val hasColor: Boolean = c != 16L
            val contentColor: Long = if (hasColor) {
                Color2.withAlpha(Color2.alpha(c) * 0.7f, c)
            } else {
                c
            }
            val tint = ColorHolder(contentColor)
            val rawContentColor = ColorHolder.defaultTint
            // The arguments are, in order: the base color, a one-element tint list, the
            // PulseDefaults size, 0.15f and the default tint.
            PulseConfig(
                c,
                ListHelper.listOf(tint),
                fallbackContent,
                0.15f,
                rawContentColor,
            )
        }
        8 -> ExtensionBundle(3)
        9 -> {
            val factory = LazyLayoutLambdas(14)
            // The writer backed by android.util.Log is used only when that class loads and the
            // provider's logger factory is a DefaultLoggerFactory. In every other case, including
            // ClassNotFoundException, the result falls back to a plain LogWriter(factory).
            try {
                val logClass = Class.forName("android.util.Log")
                val sink = LoggerProvider.instance().loggerFactory()
                if (sink !is DefaultLoggerFactory) {
                    LogWriter(factory)
                } else {
                    // The direct writer is then wrapped in a second LogWriter.
                    val direct = LogWriter(logClass, factory)
                    LogWriter(direct)
                }
            } catch (e: ClassNotFoundException) {
                LogWriter(factory)
            }
        }
        10 -> {
            // Reading the field initializes its holder class.
            NavigationDispatcherFinder.dispatcherOwnerLocal
            null
        }
        // The as-cast throws ClassCastException if the lazy value is not an ImageHolder.
        11 -> EmptyImages.bitmap.value as ImageHolder
        // A new 1-by-1 bitmap is created on every call.
        12 -> ColorPalette.createBitmap(1, 1, 0, 28)
        13 -> ImageVectorBuilder(
            "emptyImageVector",
            1f,
            1f,
            1.0f,
            1.0f,
            0L,
            0,
            false,
            224
        ).build()
        14 -> {
            // Each call wraps the shared empty bitmap in a new ImagePainter, whereas kind 15
            // returns the shared painter itself.
            val imageHolder = EmptyImages.bitmap.value as ImageHolder
            ImagePainter(imageHolder)
        }
        15 -> EmptyImages.painter.value as BasePainter
        16 -> EmptyImages.vector.value as VectorImage
        17 -> DefaultResourceReader
        18 -> DefaultResourceCache
        19 -> {
            // error() throws IllegalStateException while no Android context has been set.
            val context = AndroidContextProvider.r ?: error("Android context is not initialized. If it happens in the Preview mode then call PreviewContextConfigurationEffect() function.")
            context.assets
        }
        20 -> AppDefaults
        21 -> {
            // Reading the field initializes its holder class.
            PresetLists.items
            Unit
        }
        22 -> {
            val color: Long = ColorPalette.fromInt(1308617531)
            // Each call creates a new BrushWrapper from a fixed color.
            BrushWrapper(color)
        }
        23 -> {
            // Reading the field initializes its holder class.
            LocalHolder.local
            null
        }
        // Kinds 24 and 25 both produce a PackedValue holding zero.
        24 -> PackedValue(0L)
        25 -> PackedValue(0L)
        26 -> {
            // Reading the field initializes its holder class.
            ChatComponents.quickCommands
            Unit
        }
        // The network client is built over a collector that combines ClientEngine with
        // AppLambdas(3).
        27 -> KtorNetworkClient(SafeCollector.create(ClientEngine, AppLambdas(3)))
        28 -> m_2(false)
        else -> LinkedHashMap<Any?, Any?>()
    }
}
