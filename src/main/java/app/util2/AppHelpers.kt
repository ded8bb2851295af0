/*
 * Collects static helpers and one stateless object that implements several library callback
 * interfaces. The companion holds ksoup parsing helpers and the Okio watchdog heap, where
 * scheduleTimeout pushes nodes and takeNextTimeout pops due ones. It also holds factories for
 * view-model providers, back-stack entries and typefaces, plus enum lookups with fallbacks. The
 * instance methods return fixed answers or delegate: codec queries go to MediaCodecList, font
 * requests go through createTypeface, and the authenticator either declines or throws.
 */
package app.util2

import android.graphics.Typeface
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Bundle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.PlatformTypefaces
import androidx.core.view.ScrollFeedbackProviderCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.internal.DefaultViewModelProviderFactory
import androidx.media3.decoder.DecoderInputBuffer
import androidx.media3.exoplayer.FormatHolder
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.source.SampleStream
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider
import androidx.navigation.internal.NavContext
import app.auth.AuthenticationException
import app.settings.Mode
import app.player2.SourceType
import com.fleeksoft.ksoup.internal.StringUtil
import com.fleeksoft.ksoup.nodes.Element
import com.fleeksoft.ksoup.parser.HtmlTreeBuilder
import com.fleeksoft.ksoup.parser.HtmlTreeBuilderState
import com.fleeksoft.ksoup.parser.Token
import com.fleeksoft.ksoup.parser.TokeniserState
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import okhttp3.Authenticator
import okhttp3.Response
import navigation.Route
import okio.AsyncTimeout
import okio.Buffer
import okio.Path
import okio.internal.toPath

@OptIn(ExperimentalTime::class)
class AppHelpers : CreationExtras.Key<Any?>, MediaCodecUtil.MediaCodecListCompat, Authenticator, SampleStream,
    PlatformTypefaces, ScrollFeedbackProviderCompat.ScrollFeedbackProviderImpl, Clock {
    companion object {
        @JvmField
        var sInstance: AppHelpers? = null

        // Strings up to 12 chars are interned in a hash-indexed cache of 512 slots.
        @JvmStatic
        fun internChars(charBuf: CharArray, stringCache: Array<String?>, start: Int, count: Int): String {
            // Runs longer than 12 characters bypass the cache, and a count below 1 gives an empty
            // string. Otherwise the hash picks slot hash and 511, so stringCache needs 512
            // entries: "ab" hashes to 3105, which is slot 33. A matching occupant is returned as
            // is; any other occupant is replaced.
            if (count > 12) {
                return String(charBuf, start, count)
            }
            if (count < 1) {
                return ""
            }
            val end = count + start
            var offset = 0
            var hash = 0
            for (i in start until end) {
                hash = (hash * 31) + charBuf[i].code
            }
            // The mask keeps the index in 0..511 even after the hash overflows to a negative
            // value.
            val index = hash and 511
            val cached = stringCache[index]
            if (cached != null && count == cached.length) {
                while (offset < count) {
                    if (charBuf[start + offset] != cached[offset]) {
                        break
                    }
                    offset++
                }
                if (offset == count) {
                    return cached
                }
            }
            val string = String(charBuf, start, end - start)
            stringCache[index] = string
            return string
        }

        /**
         * Saves the current state in originalState before switching to Text, so that Text mode has
         * a state to return to, and then inserts the tag. The tokeniser moves only when both it
         * and the given state are non-null.
         */
        @JvmStatic
        fun switchToText(
            helper: AppHelpers,
            startTag: Token.StartTag,
            treeBuilder: HtmlTreeBuilder,
            tokeniserState: TokeniserState?
        ) {
            if (tokeniserState != null) {
                val tokeniser = treeBuilder.tokeniser
                if (tokeniser != null) {
                    tokeniser.transition(tokeniserState)
                }
            }
            treeBuilder.originalState = treeBuilder.state
            treeBuilder.state = HtmlTreeBuilderState.Text
            treeBuilder.insert(startTag)
        }

        /**
         * The first call creates the idle sentinel and starts the daemon watchdog thread.
         */
        @JvmStatic
        fun scheduleTimeout(node: AsyncTimeout) {
            if (AsyncTimeout.idleSentinel == null) {
                AsyncTimeout.idleSentinel = AsyncTimeout()
                val thread: Thread = AsyncTimeout.Watchdog("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            val timeoutNanos = node.timeoutNanos()
            val hasDeadline = node.hasDeadline()
            // The earlier of timeout and deadline wins: a 5 s timeout with a deadline 3 s away
            // gives now + 3 s. A node with neither throws AssertionError.
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = now + Math.min(timeoutNanos, node.deadlineNanoTime() - now)
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = now + timeoutNanos
            } else {
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }
            val queue = AsyncTimeout.queue
            // The heap is 1-based, so the array is doubled once newSize reaches its length, before
            // heapifyUp writes slot newSize.
            val newSize = queue.size + 1
            queue.size = newSize
            val array = queue.array
            if (newSize == array.size) {
                val grown = arrayOfNulls<AsyncTimeout>(newSize * 2)
                array.copyInto(grown)
                queue.array = grown
            }
            queue.heapifyUp(newSize, node)
            // Only a new head wakes the watchdog, so it can shorten its wait.
            if (node.index == 1) {
                AsyncTimeout.condition.signal()
            }
        }

        /**
         * True only for Character tokens whose data is blank.
         */
        @JvmStatic
        fun isCharacterNode(helper: AppHelpers, token: Token): Boolean {
            return token.type == Token.TokenType.Character &&
                StringUtil.isBlank((token as Token.Character).data.value())
        }

        /**
         * The suffix test ignores case, so A.CLASS also counts as a class file.
         */
        @JvmStatic
        fun isNotClassFile(path: Path): Boolean {
            return !path.name.endsWith(".class", true)
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeNextTimeout(): AsyncTimeout? {
            val queue = AsyncTimeout.queue
            val node = queue.array[1]
            // With an empty queue it returns the sentinel only if the queue is still empty and the
            // full idle period elapsed, because a signal can end the wait early; null tells the
            // caller to ask again.
            if (node == null) {
                val nanoTime: Long = System.nanoTime()
                AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                if (queue.array[1] == null && System.nanoTime() - nanoTime >= AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                    return AsyncTimeout.idleSentinel
                }
                return null
            }
            val nanoTime2: Long = System.nanoTime()
            val waitNanos: Long = node.timeoutAt - nanoTime2
            // The head is not yet due, so it waits until timeoutAt or a signal and then returns
            // null.
            if (waitNanos > 0L) {
                AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            queue.remove(node)
            node.state = 2
            return node
        }

        @JvmStatic
        fun createViewModelProvider(
            viewModelStoreOwner: ViewModelStoreOwner,
            options: ViewModelProvider.Factory?,
            defaultsMask: Int
        ): ViewModelProvider {
            var options = options
            // Bit 2 of the mask marks the factory argument as omitted.
            if ((defaultsMask and 2) != 0) {
                options = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory)
                    viewModelStoreOwner.defaultViewModelProviderFactory else DefaultViewModelProviderFactory
            }
            // Extras come from the owner when it supplies defaults, otherwise Empty. With bit 2
            // clear, a null factory makes options!! throw.
            val defaultCreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory)
                viewModelStoreOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            return ViewModelProvider(
                viewModelStoreOwner.viewModelStore,
                options!!,
                defaultCreationExtras
            )
        }

        @JvmStatic
        fun createBackStackEntry(
            context: NavContext?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModel: NavViewModelStoreProvider?
        ): NavBackStackEntry {
            // A fresh random UUID per call keeps entries for the same destination distinct.
            val uuid: String = UUID.randomUUID().toString()
            return NavBackStackEntry(
                context,
                destination,
                arguments,
                hostLifecycleState,
                viewModel,
                uuid,
                null
            )
        }

        @JvmStatic
        fun createTypeface(
            familyName: String?, weightSpec: FontWeight, style: FontStyle
        ): Typeface {
            // Only normal style and weight with no family name, or an empty one, short-circuit to
            // DEFAULT.
            if (style == FontStyle.Normal && weightSpec == FontWeight.Normal && (familyName == null || familyName.isEmpty())) {
                return Typeface.DEFAULT
            }
            // A null family uses DEFAULT as the base, so weight 700 italic gives DEFAULT at 700
            // italic.
            val baseTypeface = Typeface.create(
                if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0),
                weightSpec.weight,
                style == FontStyle.Italic
            )
            return baseTypeface
        }

        /**
         * Unmatched values fall back to SourceType.Anisurge, and unknown ids in findById fall back
         * to Mode.NATURAL.
         */
        @JvmStatic
        fun findFontByValue(value: String?) = SourceType.entries.find { it.value == value } ?: SourceType.Anisurge

        @JvmStatic
        fun findById(id: String) = Mode.entries.find { it.id == id } ?: Mode.NATURAL

        @JvmStatic
        fun encodeStringToSource(content: String): Path {
            val buffer = Buffer()
            buffer.writeUtf8(content) // writes UTF-8 text
            return buffer.toPath(false) // reads the buffer as a path without normalizing it
        }

        /**
         * Tag attributes are copied only when the element lacks the key, so the element's existing
         * attributes win. A null value is stored as an empty string, and each copied attribute is
         * re-parented to the element's map.
         */
        @JvmStatic
        fun copyAttributes(startTag: Token.StartTag, element: Element?) {
            val attributes = startTag.attributes
            if (attributes != null) {
                for (attr in attributes) {
                    val key = attr.key
                    val map = element!!.attributes()
                    if (!map.hasKey(key)) {
                        // Looks up the attribute's recorded source range; the result is not used.
                        val parent = attr.parent
                        if (parent != null && parent.hasKey(key)) {
                            val ranges = (if (!parent.hasKey("/ksoup.userdata")) null
                                else parent.userData()["ksoup.attrs"]) as MutableMap<*, *>?
                            ranges?.get(key)
                        }
                        val text = attr.value ?: ""
                        map.put(key, text)
                        attr.parent = map
                    }
                }
            }
        }

    }

    /**
     * Keeps the order of the components. Named components are rebuilt with identical metadata and
     * a factory that forwards to the original factory; unnamed ones pass through unchanged.
     */
    fun wrapComponents(componentRegistry: ComponentRegistrar): List<Component<*>> {
        val result = ArrayList<Component<*>>()
        for (component in componentRegistry.components) {
            var b: Component<*> = component
            val name = b.name
            if (name != null) {
                @Suppress("UNCHECKED_CAST")
                val original = b as Component<Any?>
                val factory = ComponentFactory<Any?> { container -> original.factory.create(container) }
                b = Component(
                    name,
                    original.providedInterfaces,
                    original.dependencies,
                    original.instantiation,
                    original.type,
                    factory,
                    original.publishedEvents
                )
            }
            result += b
        }
        return result
    }

    /**
     * As a sample stream it is always ready, never reports an error and skips nothing.
     */
    override fun isReady(): Boolean = true

    override fun createDefault(fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        return createTypeface(null, fontWeight, fontStyle)
    }

    override fun maybeThrowError() {}

    override fun getCodecInfoAt(index: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(index)

    /**
     * True only when mime is "secure-playback" and codecName is "video/avc".
     */
    override fun isFeatureSupported(mime: String?, codecName: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean =
        "secure-playback" == mime && "video/avc" == codecName

    override fun onScrollLimit(offsetX: Int, offsetY: Int, maxX: Int, maxY: Boolean) {}

    override fun onScrollProgress(offsetX: Int, offsetY: Int, maxX: Int, maxY: Int) {}

    override fun createNamed(
        family: GenericFontFamily,
        fontWeight: FontWeight,
        fontStyle: FontStyle
    ): Typeface {
        // The generic family's name becomes the family passed to Typeface.create.
        return createTypeface(family.name, fontWeight, fontStyle)
    }

    override fun skipData(newBytes: Long): Int {
        return 0
    }

    override fun readData(
        formatHolder: FormatHolder,
        buffer: DecoderInputBuffer,
        readFlags: Int
    ): Int {
        // The buffer gets flag 4 and is never filled.
        buffer.setFlags(4)
        return -4
    }

    override fun now(): Instant {
        // Seconds and nanoseconds are passed separately to keep nanosecond precision.
        val platformInstant = java.time.Instant.now()
        return Instant.fromEpochSeconds(platformInstant.epochSecond, platformInstant.nano)
    }

    override fun isFeatureRequired(feature: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean = false

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    /**
     * Returns null, meaning no retry, when the first path segment is authentication. Every other
     * path throws AuthenticationException after counting the response chain; one prior response,
     * for example, gives a count of 2.
     */
    @Throws(AuthenticationException::class)
    override fun authenticate(
        route: okhttp3.Route?,
        response: Response
    ): okhttp3.Request? {
        val request = response.request
        val firstSegment = request.url.pathSegments[0]
        if (firstSegment == "authentication") {
            return null
        }

        // Count this response and every prior response before it.
        var count = 1
        var current = response.priorResponse
        while (current != null) {
            count++
            current = current.priorResponse
        }
        if (count < 2) {
            request.url.redact()
            throw AuthenticationException("Authentication failed: You do not have permissions to access the service.")
        } else {
            throw AuthenticationException("Authentication failed: You do not have permissions to access the service.")
        }

    }

    override fun secureDecodersExplicit(): Boolean = false
}
