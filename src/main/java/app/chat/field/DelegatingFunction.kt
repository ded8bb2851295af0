/*
 * Adapts one class to many single-argument callbacks: invoke switches on switchId, casts the bound
 * receiver to the type that branch expects and the argument to its input, then forwards the call
 * or does the work itself. Some branches read a value through a PropertyWrapper and fail when it
 * is unset. Others push typed text into a view model's state, build a client configuration with
 * timeouts, turn hardware key events into edit commands, or hand a SuspendTask or TaskContinuation
 * to on.h.c together with the view model. Apart from the constructor's values, the object keeps no
 * state of its own.
 */
package app.chat.field

import android.view.KeyCharacterMap
import app.announcements.AnnouncementComposerState
import app.announcements.AnnouncementsUiState
import app.announcements.AnnouncementsViewModel
import app.announcements.data.UserAnnouncementData
import app.auth.AuthUiState
import app.auth.AuthViewModel
import app.chat.SuspendTask
import app.chat.TaskContinuation
import app.chat.UiActionHandler
import app.chat2.ChatViewModel
import app.chat2.LiveChatUiState
import app.editor.TextFieldModel
import app.input.CharInputSink
import app.text.TextProcessor
import app.util.InstantSource
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.ChatAnimeCard
import com.gallavex.belvirel.data.models.ChatMessageMetadata
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import f3.b

/**
 * A function reference whose target is selected by [switchId].
 */
class DelegatingFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val switchId: Int
) : kotlin.jvm.internal.j_2(arity, flags, owner, boundReceiver, name, signature), (Any?) -> Any? {
    /**
     * The argument's meaning depends on switchId: an object to read from, a typed character, new
     * field text, a key event, a list position or an item to send. Branches that only have side
     * effects return Unit. A receiver or argument of the wrong type for the chosen branch fails
     * with ClassCastException.
     */
    override fun invoke(index: Any?): Any? {
        // Only the key event branch sets this, and it stays false when the key produced no command
        // or the command left consumed false.
        var handled = false
        when (switchId) {
            0 -> {
                return (receiver as PropertyWrapper).getOrThrow(index) as ao.a_2
            }
            1 -> {
                val directive = receiver as NamedIntField
                val field = directive.field
                val intValue = (field.accessor.getOrThrow(index) as Number).toInt()
                val names = directive.names
                // Names are indexed from field.minValue, so with minValue 1 a stored 3 uses index
                // 2. A value below minValue or past the list's end makes getOrNull return null,
                // and the explanatory message is returned instead of throwing.
                val text = names.getOrNull(intValue - field.minValue) as String?
                return text ?: "The value $intValue of ${field.name} does not have a corresponding string representation"
            }
            2 -> {
                // Unlike getOrThrow in the neighbouring branches, this returns the raw property
                // value, including null.
                return (receiver as PropertyWrapper).property.get(index)
            }
            3 -> {
                return (receiver as ValuePredicate).test(index)
            }
            4 -> {
                // The predicate is never consulted, so every argument is accepted.
                receiver as AnyValuePredicate
                return true
            }
            5 -> {
                return (receiver as PropertyWrapper).getOrThrow(index) as Int
            }
            6 -> {
                throw NullPointerException()
            }
            7 -> {
                return (receiver as PropertyWrapper).getOrThrow(index) as Int
            }
            8 -> {
                return (receiver as PropertyWrapper).getOrThrow(index) as String
            }
            9 -> {
                return (receiver as PropertyWrapper).getOrThrow(index) as Int
            }
            10 -> {
                val charValue = index as Char
                return CharInputSink.acceptChar(receiver as CharInputSink, charValue)
            }
            // Branches 11 to 14 have the same body, each forwarding the new text to onValueChange.
            11 -> {
                (receiver as TextFieldModel).onValueChange(index as String)
                return Unit
            }
            12 -> {
                (receiver as TextFieldModel).onValueChange(index as String)
                return Unit
            }
            13 -> {
                (receiver as TextFieldModel).onValueChange(index as String)
                return Unit
            }
            14 -> {
                (receiver as TextFieldModel).onValueChange(index as String)
                return Unit
            }
            15 -> {
                val timeout = index as ei.n0_2?
                val config = (receiver as ci.f).u
                val builder = (ci.f.z.value as ro.x_2).a()
                builder.a = f0.m_2()
                config.a.invoke(builder)
                // A null timeout skips both setters, and each of its two values is optional on its
                // own, so only the ones that are set are applied.
                if (timeout != null) {
                    // Long.MAX_VALUE stands for "no timeout", which the builder takes as 0.
                    val connectTimeout = timeout.b
                    if (connectTimeout != null) {
                        val millis = connectTimeout.toLong()
                        builder.a(if (millis == Long.MAX_VALUE) 0L else millis, TimeUnit.MILLISECONDS)
                    }
                    val socketTimeout = timeout.c
                    // The socket value feeds both b and c: 30000 passes 30000 ms to each, while
                    // Long.MAX_VALUE passes 0 to both.
                    if (socketTimeout != null) {
                        val millis = socketTimeout.toLong()
                        val adjusted = if (millis == Long.MAX_VALUE) 0L else millis
                        val unit = TimeUnit.MILLISECONDS
                        builder.b(adjusted, unit)
                        builder.c(if (millis != Long.MAX_VALUE) millis else 0L, unit)
                    }
                }
                return ro.x_2(builder)
            }
            16 -> {
                val continuation = index as Continuation<*>
                return ((receiver as io.ktor.utils.io.h0_2) as io.ktor.utils.io.m_2).d(continuation)
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val update = index as (AnnouncementComposerState) -> AnnouncementComposerState
                val viewModel = receiver as AnnouncementsViewModel
                val state = viewModel.state
                var current: AnnouncementsUiState
                // Whenever state.i returns false, the loop rereads state.value and calls update
                // again, so update may run more than once for one call.
                do {
                    current = state.value as AnnouncementsUiState
                } while (!state.i(current, current.copy(composer = update(current.composer))))
                return Unit
            }
            18 -> {
                val position = (index as Number).toInt()
                val state = (receiver as AnnouncementsViewModel).state
                var current: AnnouncementsUiState
                var composer: AnnouncementComposerState
                var remaining: List<String>
                do {
                    current = state.value as AnnouncementsUiState
                    composer = current.composer
                    // Only the entry at position is dropped, so position 1 on [a, b, c] leaves [a,
                    // c]. A negative or too large position keeps every attachment.
                    remaining = composer.attachments.filterIndexed { i, _ -> i != position }
                } while (!state.i(current, current.copy(composer = composer.copy(attachments = remaining))))
                return Unit
            }
            19 -> {
                val announcement = index as UserAnnouncementData?
                val viewModel = receiver as AnnouncementsViewModel
                // A null announcement does nothing; otherwise a TaskContinuation carrying the view
                // model and the announcement goes to on.h.c.
                if (announcement != null) {
                    on.h.c(
                        androidx.lifecycle.p0_2.h(viewModel), null,
                        TaskContinuation(viewModel, announcement, null, 28), 3
                    )
                }
                return Unit
            }
            20 -> {
                return (receiver as TextProcessor).process(index as String)
            }
            21 -> {
                val text = index as String
                val viewModel = receiver as AuthViewModel
                val state = viewModel.state
                // Unlike the looping branches, this writes through k a copy built from a single
                // read of state.value, with no retry.
                state.k(null, (state.value as AuthUiState).copy(email = text))
                return Unit
            }
            22 -> {
                val text = index as String
                val viewModel = receiver as AuthViewModel
                val state = viewModel.state
                state.k(null, (state.value as AuthUiState).copy(password = text))
                return Unit
            }
            23 -> {
                val text = index as String
                val viewModel = receiver as AuthViewModel
                val state = viewModel.state
                state.k(null, (state.value as AuthUiState).copy(confirmPassword = text))
                return Unit
            }
            // Branches 24 and 25 both forward the text to onTextEntered.
            24 -> {
                (receiver as AuthViewModel).onTextEntered(index as String)
                return Unit
            }
            25 -> {
                (receiver as AuthViewModel).onTextEntered(index as String)
                return Unit
            }
            26 -> {
                val text = index as String
                val viewModel = receiver as AuthViewModel
                val state = viewModel.state
                state.k(null, (state.value as AuthUiState).copy(username = text))
                return Unit
            }
            27 -> {
                // Only a key-down event (action 0) whose unicodeChar is not an ISO control
                // character becomes text. Every other event falls through to the key command
                // lookup below.
                val keyEvent = (index as m2.b_2).a
                val input = receiver as l0.i1_2
                val selectionState = input.f
                val editable = input.d
                val command: k3.a_2?
                if (keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
                    // A combining accent is held back and merged with the next typed character.
                    val deadKeys = input.i
                    val unicodeChar = keyEvent.unicodeChar
                    val codePoint: Int?
                    if ((unicodeChar and 0x80000000.toInt()) != 0) {
                        deadKeys.a = unicodeChar and 0x7fffffff
                        codePoint = null
                    } else {
                        val pending = deadKeys.a
                        if (pending != null) {
                            deadKeys.a = null
                            val deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                            val combined: Int? = if (deadChar == 0) null else deadChar
                            codePoint = combined ?: unicodeChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    command = if (codePoint != null) {
                        // appendCodePoint writes code points above U+FFFF as a surrogate pair, so
                        // the committed text may be two chars long.
                        val text = StringBuilder().appendCodePoint(codePoint).toString()
                        k3.a_2(text, 1)
                    } else {
                        null
                    }
                } else {
                    command = null
                }
                if (command != null) {
                    // A produced character is committed only when editable is set; otherwise it is
                    // ignored and handled stays false.
                    if (editable) {
                        input.a(listOf(command))
                        selectionState.a = null
                        handled = true
                    }
                } else if (m2.c_2.c(keyEvent) == 2) {
                    val keyCommand = input.j.a(keyEvent)
                    if (keyCommand != null && (!keyCommand.r || editable)) {
                        val consumed = kotlin.jvm.internal.t_2()
                        // consumed starts true and is shared with the UiActionHandler, and
                        // whatever it holds after the action runs becomes the result.
                        consumed.r = true
                        val action = UiActionHandler(13, keyCommand, input, consumed)
                        val current = input.c
                        val selection = w0.h0_2(current, input.g, input.a.d(), selectionState)
                        action.invoke(selection)
                        val sameSelection = f3.n0_2.b(selection.f, current.b)
                        val text = selection.g
                        // input.k is called only when the selection or the text changed, so a
                        // command that changes neither sends no update.
                        if (!sameSelection || text != current.a) {
                            input.k.invoke(k3.w_2.a(current, text, selection.f, 4))
                        }
                        val undoState = input.h
                        if (undoState != null) {
                            undoState.e = true
                        }
                        handled = consumed.r
                    }
                }
                return handled
            }
            28 -> {
                val query = index as String
                val viewModel = receiver as ChatViewModel
                // Queries are cut to 80 characters, so a 100-character query searches on its first
                // 80. Old results are set to null before the new search starts.
                val trimmed = query.take(80)
                val state = viewModel.state
                do {
                    val current = state.value
                    val updated = (current as LiveChatUiState).copy(
                        animeSearchQuery = trimmed,
                        animeSearchResults = null
                    )
                } while (!state.i(current, updated))
                // The previous searchJob's h is called before the new task takes its place, so
                // searchJob holds only the latest query's task.
                viewModel.searchJob?.h(null)
                viewModel.searchJob = on.h.c(
                    androidx.lifecycle.p0_2.h(viewModel), null,
                    SuspendTask(trimmed, viewModel, null, 27), 3
                )
                return Unit
            }
            else -> {
                val item = index as AnimeItem
                val viewModel = receiver as ChatViewModel
                val displayTitle = item.displayTitle
                // A blank display title falls back to animeId, and a blank format becomes null on
                // the card.
                val title = if (displayTitle.isBlank()) item.animeId else displayTitle
                val animeId = item.animeId
                val description = item.description
                val imageUrl = item.imageUrl
                val format = item.format
                val cardFormat = if (!format.isBlank()) format else null
                val seasonYear = item.seasonYear
                val score = item.score
                val epCount = item.epCount
                val card = ChatAnimeCard(animeId, title, description, imageUrl, cardFormat, seasonYear, score, epCount)
                val metadata = ChatMessageMetadata(type = "anime_card", animeCard = card)
                // With bypassCooldown set, the 5000 ms gap check is skipped entirely.
                if (!viewModel.bypassCooldown) {
                    val elapsed = yn.i_2(InstantSource.now("instant(...)")).a() - viewModel.lastSentAtMillis
                    if (elapsed < 5000L) {
                        val remaining = 5000L - elapsed
                        // Whole seconds are truncated and then one is added. For example, an
                        // elapsed 3200 leaves 1800 ms and shows 2s, and an elapsed 0 leaves 5000
                        // ms and shows 6s.
                        val seconds = (remaining / 1000).toInt() + 1
                        val state = viewModel.state
                        var current: LiveChatUiState
                        var message: String
                        // On a cooldown hit the picker is closed and the error message is set.
                        // startCooldown then gets the remaining milliseconds, and nothing is sent.
                        do {
                            current = state.value as LiveChatUiState
                            message = "Wait ${seconds}s before sending again"
                        } while (!state.i(
                                current,
                                current.copy(
                                    errorMessage = message,
                                    isAnimePickerOpen = false,
                                    cooldownSeconds = seconds
                                )
                            )
                        )
                        viewModel.startCooldown(remaining)
                        return Unit
                    }
                }
                // Sending happens only after the gap check passes, and the card metadata and the
                // title go to the SuspendTask.
                on.h.c(
                    androidx.lifecycle.p0_2.h(viewModel), null,
                    SuspendTask(28, null, viewModel, metadata, title), 3
                )
                return Unit
            }
        }
    }
}
