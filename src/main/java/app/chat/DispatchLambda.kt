/*
 * Packs many small callbacks into one Function0. invoke switches on opcode and casts receiver and
 * argument to whatever types that branch needs, so each opcode must be built with matching objects
 * or the cast throws ClassCastException when invoke runs. Most branches pass an id, item or string
 * from argument to an ok.k callback held in receiver, or push a value into a view model or state
 * holder. Others trim a back stack under a lock, decode an image, walk a slot array grouped by
 * metadata words, or build an install link. Any opcode outside 0 to 28 falls to the last branch,
 * which passes a reaction's emoji on.
 */
package app.chat

import android.app.Activity
import android.graphics.ImageDecoder
import app.auth.AuthAction
import app.auth.AuthMode
import app.auth.AuthViewModel
import app.content.ContentItem
import app.content.ContentLink
import app.messaging.MessageViewModel
import app.platform.ActivityLauncher
import app.server.LocalServer
import app.server.ServerTask
import app.ui.ScreenItem
import app.ui.ScreenUiState
import app.ui.ScreenViewModel
import app.util.UrlEncoding
import com.gallavex.belvirel.data.models.AiChatUiMessage
import com.gallavex.belvirel.data.models.AnnouncementPollOption
import com.gallavex.belvirel.data.models.ChatAnimeCard
import com.gallavex.belvirel.data.models.ChatExtensionShare
import com.gallavex.belvirel.data.models.ChatImageAttachment
import com.gallavex.belvirel.data.models.ChatMemberProfile
import com.gallavex.belvirel.data.models.ChatReaction
import java.net.ServerSocket
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext
import f3.b
import yj.a

/**
 * receiver and argument are stored untyped and only cast inside invoke, so a wrong pairing with
 * opcode is not caught at construction.
 */
class DispatchLambda(
    val opcode: Int,
    val receiver: Any?,
    val argument: Any?,
) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * Fixes opcode to 8, the back stack trimming branch.
     */
    constructor(
        receiver: e8.m_2?,
        argument: e8.j_2?,
        unusedFlag: Boolean,
    ) : this(
        opcode = 8,
        receiver = receiver,
        argument = argument,
    )

    /**
     * The generic casts below check only the raw type, so a mismatched type parameter shows up
     * later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (opcode) {
        0 -> {
            val scope = receiver as qn.k
            val code = argument as JobHolder
            scope.i(null)
            // If scope.i throws, job keeps its old value, because it is cleared only after that
            // call returns.
            code.job = null
            yj.b0_2.a
        }

        1 -> {
            (receiver as ScreenViewModel).select(((argument as g1.z0_2<*>).value as ScreenUiState).selection)
            yj.b0_2.a
        }

        2 -> {
            (receiver as ok.k).invoke((argument as ScreenItem).id)
            yj.b0_2.a
        }

        3 -> {
            val context = receiver as CoroutineContext
            val channel = argument as ti.f
            io.ktor.utils.io.l0_2.A(
                on.a1.r,
                context,
                CoroutineDispatchLambda(channel, null, 12),
                2,
            ).a
        }

        4 -> {
            (receiver as d.h).d = argument as kotlin.jvm.functions.Function0<*>
            yj.b0_2.a
        }

        5 -> {
            (receiver as d.i_2).e = argument as Function2<*, *, *>
            yj.b0_2.a
        }

        6 -> {
            (receiver as ok.k).invoke(argument as ContentItem)
            yj.b0_2.a
        }

        7 -> {
            (receiver as ok.k).invoke((argument as ContentLink).id)
            yj.b0_2.a
        }

        8 -> {
            val receivers = receiver as e8.m_2
            val receiver = argument as e8.j_2
            // Keeps only the back stack entries that come before the given one.
            synchronized(receivers.a) {
                val backStack = receivers.b
                backStack.k(null, (backStack.value as Iterable<*>).takeWhile { it != receiver })
            }
            yj.b0_2.a
        }

        9 -> {
            val entry = receiver as e9.d_2
            val options = argument as kotlin.jvm.internal.t_2
            // The stream opened here is always passed to qk.a_2.h in finally, with the error that
            // ended the block or null.
            val stream = oc.a_2.L(entry.a, entry.c)
            var failure: Throwable? = null
            try {
                val source = t9.u0_2.J0(stream, entry.b, true)
                if (source != null) {
                    ImageDecoder.decodeDrawable(source, b9.w_2(entry, options, 1))
                } else {
                    // No direct source: read everything into a direct buffer instead.
                    val buffer = stream.V()
                    val byteBuffer = try {
                        // The allocation size is read from buffer.b().s after c(Long.MAX_VALUE),
                        // and reading repeats until buffer.b().e() returns true.
                        buffer.c(Long.MAX_VALUE)
                        ByteBuffer
                            .allocateDirect(buffer.b().s.toInt())
                            .also {
                                while (!buffer.b().e()) {
                                    buffer.b().read(it)
                                }
                                // flip sets the limit to the bytes written and the position to
                                // zero, so the decoder reads the copied data from its start.
                                it.flip()
                            }
                    } catch (cause: Throwable) {
                        // A failure while copying passes buffer and the cause to k9.g_2.k and
                        // rethrows, so buffer.close() below runs only after a successful copy.
                        k9.g_2.k(buffer, cause)
                        throw cause
                    }
                    buffer.close()
                    ImageDecoder.decodeDrawable(
                        ImageDecoder.createSource(byteBuffer),
                        b9.w_2(entry, options, 1),
                    )
                }
            } catch (cause: Throwable) {
                // Recording the error before rethrowing lets the finally call tell failure from
                // success.
                failure = cause
                throw cause
            } finally {
                qk.a_2.h(stream, failure)
            }
        }

        10 -> {
            val value = receiver as g1.g0_2<f0.i_2>
            val measure = argument as f0.y_2
            val constraints = value.value
            f0.j_2(measure, constraints, be.b_2(measure.d.f.value, constraints))
        }

        11 -> {
            (receiver as f8.o_2).e(argument as e8.j_2, false)
            yj.b0_2.a
        }

        12 -> {
            g0.i1_2(receiver as r1.h, zj.v_2.r, argument as r1.d_2)
        }

        13 -> {
            val job = receiver as android.support.v4.media.session.n_2
            val state = argument as g1.u1_2
            // state.a() runs only when the counter read through get() is exactly zero.
            if ((job.s as o1.a_2).get() == 0) {
                state.a()
            }
            yj.b0_2.a
        }

        14 -> {
            val map = receiver as r.h0_2<*>
            val state = argument as g1.z_2
            val elements = map.b
            val metadata = map.a
            // Each Long in metadata covers eight one-byte slots. lastIndex is size minus 2, so an
            // array of size 0 or 1 gives a negative value and no group is visited.
            val lastIndex = metadata.size - 2
            // Walks the metadata groups and visits every occupied slot.
            if (lastIndex >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // For a group before lastIndex, group - lastIndex is negative, its inverse
                        // has the sign bit clear and the shift gives 0, so count is 8. At group ==
                        // lastIndex the inverse of 0 is -1, the shift gives 1 and count is 7.
                        val count = 8 - ((group - lastIndex).inv() ushr 31)
                        for (slot in 0 until count) {
                            // A low byte below 128 marks a slot whose element goes to state.A, and
                            // each shift by 8 brings the next slot down. For example, group 2,
                            // slot 3 reads elements[19].
                            if ((slots and 0xffL) < 128L) {
                                state.A(elements[(group shl 3) + slot])
                            }
                            slots = slots shr 8
                        }
                        if (count != 8) {
                            break
                        }
                    }
                    // This exit is needed when the last group fails the mask test, because the
                    // count check above then never runs.
                    if (group == lastIndex) {
                        break
                    }
                    group++
                }
            }
            yj.b0_2.a
        }

        15 -> {
            (receiver as ActivityLauncher).launch(argument as Activity)
            yj.b0_2.a
        }

        16 -> {
            val value = receiver as g1.g0_2<h0.r_2>
            val measure = argument as h0.c_2
            val constraints = value.value
            h0.s_2(measure, constraints, be.b_2((measure.d.f as g0.r0_2).value, constraints))
        }

        17 -> {
            val receiver = receiver as LocalServer
            val socket = argument as ServerSocket
            receiver.serve(socket, "127.0.0.1", ServerTask(receiver, 0))
            yj.b0_2.a
        }

        18 -> {
            val receiver = receiver as MessageViewModel
            val state = argument as g1.z0_2<String>
            val text = ln.q_2.B1(state.value).toString()
            // Nothing is sent and the typed text stays when the processed text is empty. The state
            // is cleared only after a send.
            if (text.isNotEmpty()) {
                receiver.sendMessage(text)
                state.value = ""
            }
            yj.b0_2.a
        }

        19 -> {
            (receiver as ok.k).invoke((argument as AiChatUiMessage).anime.animeId)
            yj.b0_2.a
        }

        20 -> {
            (receiver as ok.k).invoke((argument as AnnouncementPollOption).id)
            yj.b0_2.a
        }

        21 -> {
            val detail = receiver as z1.l_2
            val authState = argument as AuthViewModel
            z1.l_2.a(detail)
            authState.setMode(AuthMode.FORGOT_PASSWORD)
            yj.b0_2.a
        }

        22 -> {
            val info = receiver as AuthAction
            val authState = argument as AuthViewModel
            // Only the first constant of kind submits. Every other kind does nothing.
            if (info.kind.ordinal == 0) {
                authState.submit()
            }
            yj.b0_2.a
        }

        23 -> {
            val size = receiver as k3.w_2
            val rowSizeState = argument as g1.z0_2<k3.w_2>
            val rowSize = rowSizeState.value
            // A size equal in both b, as judged by f3.n0_2.b, and c leaves the state holder
            // unwritten.
            if (!f3.n0_2.b(size.b, rowSize.b) || size.c != rowSize.c) {
                rowSizeState.value = size
            }
            yj.b0_2.a
        }

        24 -> {
            val content = receiver as l0.t1_2?
            val contentPadding = argument as f3.g_2?
            if (content != null) {
                val fromList = content.c
                // With no functions in c, content.b is reused. Otherwise a fresh l0.b1_2 seeded
                // from content.b goes to each function in list order, and its b becomes the
                // result, which is written back to content.b even when it is null.
                val localmodifier = if (fromList.isEmpty()) {
                    content.b
                } else {
                    val fold = l0.b1_2(content.b)
                    var i = 0
                    val n = fromList.size
                    while (i < n) {
                        (fromList[i] as ok.k).invoke(fold)
                        i++
                    }
                    fold.b
                }
                content.b = localmodifier
                localmodifier ?: contentPadding
            } else {
                contentPadding
            }
        }

        25 -> {
            val source = receiver as ChatMemberProfile
            val state = argument as g1.z0_2<*>
            val query = ln.q_2.B1(state.value as String).toString()
            // If R0 accepts the query, the whole watchlist is returned. Otherwise items match on
            // title, animeId or subtitle through D0. A null subtitle never matches, since null ==
            // true is false.
            if (ln.q_2.R0(query)) {
                source.watchlist
            } else {
                source.watchlist.filter {
                    ln.q_2.D0(it.title, query, true) ||
                        ln.q_2.D0(it.animeId, query, true) ||
                        it.subtitle?.let { value -> ln.q_2.D0(value, query, true) } == true
                }
            }
        }

        26 -> {
            (receiver as ok.k).invoke("belvirel://anime/${(argument as ChatAnimeCard).animeId}")
            yj.b0_2.a
        }

        27 -> {
            val share = receiver as ChatExtensionShare
            val onOpen = argument as ok.k
            // Any type other than exactly "repo" is sent as source, so "Repo" or "plugin" both
            // give type=source.
            val type = if (share.type == "repo") "repo" else "source"
            val params = z0.n_2.d().apply {
                add("type=$type")
                // Parameters follow a fixed order, each value URL-encoded. url and name are added
                // when R0 rejects them, engine whenever it is non-null, and iconUrl, version and
                // repoUrl only when non-null and rejected by R0.
                if (!ln.q_2.R0(share.url)) {
                    val url = share.url
                    add("url=${UrlEncoding.encode(url)}")
                }
                if (!ln.q_2.R0(share.name)) {
                    val name = share.name
                    add("name=${UrlEncoding.encode(name)}")
                }
                share.engine?.let { value ->
                    add("engine=${UrlEncoding.encode(value)}")
                }
                share.iconUrl?.takeIf { value -> !ln.q_2.R0(value) }?.let { value ->
                    add("iconUrl=${UrlEncoding.encode(value)}")
                }
                share.version?.takeIf { value -> !ln.q_2.R0(value) }?.let { value ->
                    add("version=${UrlEncoding.encode(value)}")
                }
                share.repoUrl?.takeIf { value -> !ln.q_2.R0(value) }?.let { value ->
                    add("repoUrl=${UrlEncoding.encode(value)}")
                }
            }
            // The parameters are joined with "&" as the separator, so a share with nothing else to
            // add yields a link ending in ?type=repo or ?type=source.
            onOpen.invoke("belvirel://extensions/install?${zj.n_2.T(z0.n_2.c(params), "&", null, null, null, 62)}")
            yj.b0_2.a
        }

        28 -> {
            (receiver as ok.k).invoke(argument as ChatImageAttachment)
            yj.b0_2.a
        }

        else -> {
            (receiver as ok.k).invoke((argument as ChatReaction).emoji)
            yj.b0_2.a
        }
    }
}
