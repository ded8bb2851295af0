/*
 * Routes a one-argument callback to its bound receiver, with a kind fixed at construction choosing
 * both the receiver's type and what is done with the argument. Kinds 0 to 4 work on a
 * ChatViewModel: they buy a sticker, run draft commands, edit the draft while sending typing
 * events, set an error, and accept a picked image. Kind 5 reveals a mines tile on a GameViewModel.
 * Most higher kinds forward the value to a SettingsViewModel, several of them wrapped in a
 * SettingsFlagUpdate. A kind that does not match its receiver or argument type fails with a
 * ClassCastException at the cast.
 */
package app.chat2

import androidx.lifecycle.viewModelScope
import app.cast.AppContext
import app.cast.HomeUiState
import app.chat.GameCoroutine
import app.games.GameViewModel
import app.prefs.SettingsFlagUpdate
import app.settings.SettingsViewModel
import app.tasks.ChatLaunchBlock
import app.textinput.TextInputHandler
import app.toggle.ToggleHandler
import com.gallavex.belvirel.data.models.BffShopItem
import com.gallavex.belvirel.data.models.Sticker
import java.util.Locale
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import a2.a

/** Bound function reference; [kind] selects which target member is invoked. */
class ChatRefAdapter(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Unit {

    /**
     * Builds an arity-1 reference bound to a SettingsViewModel. The name and signature come from
     * the companion tables, which list specific entries only for kinds 24 to 29.
     */
    constructor(viewModel: SettingsViewModel, kind: Int) : this(
        1,
        viewModel,
        SettingsViewModel::class.java,
        referenceName(kind),
        referenceSignature(kind),
        0,
        kind,
    )

    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val sticker = p0 as Sticker
                val viewModel = receiver as ChatViewModel
                val purchasingStickerId = viewModel.mutableState.value.purchasingStickerId
                // A purchase starts only for a sticker that is sold and not yet owned, and only
                // while purchasingStickerId is null, meaning no other purchase is in progress.
                if (sticker.accessMode != "sell" || sticker.owned || purchasingStickerId != null) {
                    return
                }
                viewModel.viewModelScope.launch(block = ChatLaunchBlock(viewModel, sticker, null, 4))
            }

            1 -> {
                val draft = p0 as String
                val viewModel = receiver as ChatViewModel
                // Lowercasing with Locale.ROOT makes the match ignore case, so "ANIME" also starts
                // a search with an empty query. Any text other than the two commands does nothing.
                val command = draft.lowercase(Locale.ROOT)
                if (command == "anime") {
                    viewModel.search("")
                } else if (command == "donate") {
                    AppContext.openUrl("https://donate.example")
                }
            }

            2 -> {
                val draft = p0 as String
                val viewModel = receiver as ChatViewModel
                val mutableState = viewModel.mutableState
                // A draft that starts with /anime, ignoring case and leading whitespace, is used
                // up. The draft is cleared and a search runs in place of storing it.
                if (draft.trim().startsWith("/anime", true)) {
                    mutableState.update {
                        it.copy(
                            draft = "",
                            error = null,
                        )
                    }

                    viewModel.search("")
                } else {
                    // The stored draft is capped at 500 characters, so a pasted text of 620
                    // characters keeps its first 500. The error is cleared on every edit.
                    mutableState.update {
                        it.copy(
                            draft = draft.take(500),
                            error = null,
                        )
                    }

                    // Clearing the draft while typing is announced sends typing_stop once and
                    // cancels the pending retryJob. isRefreshing records that typing_start was
                    // sent.
                    if (draft.isBlank()) {
                        if (viewModel.isRefreshing) {
                            viewModel.isRefreshing = false
                            viewModel.retryJob?.cancel()
                            viewModel.refreshThread("{\"type\":\"typing_stop\"}")
                        }
                        return
                    }

                    // Announce typing at most every 3 s, then restart the stop timer.
                    val nowMillis = Clock.System.now().toEpochMilliseconds()
                    // Suppose typing_start was sent at 0 ms. A keystroke at 2500 ms sends nothing,
                    // since 2500 is not over 3000. A keystroke at 3100 ms sends typing_start again
                    // and moves lastFetchTime to 3100.
                    if (!viewModel.isRefreshing || nowMillis - viewModel.lastFetchTime > 3000L) {
                        viewModel.isRefreshing = true
                        viewModel.lastFetchTime = nowMillis
                        viewModel.refreshThread("{\"type\":\"typing_start\"}")
                    }
                    // Cancelling before reassigning means the previous ChatTypingBlock is
                    // cancelled whenever a new one is stored.
                    viewModel.retryJob?.cancel()
                    viewModel.retryJob = viewModel.viewModelScope.launch(block = ChatTypingBlock(viewModel, null, 3))
                }
            }

            3 -> {
                val text = p0 as String
                val viewModel = receiver as ChatViewModel
                viewModel.mutableState.update { it.copy(error = text) }
            }

            4 -> {
                val settings = p0 as HomeUiState?
                val mutableState = (receiver as ChatViewModel).mutableState
                // A null argument does nothing. A non-null image is refused with an error while
                // canSendChatImages is false; otherwise its size is checked.
                if (settings == null || mutableState.value.canSendChatImages) {
                    if (settings != null) {
                        if (settings.bytes.isEmpty()) {
                            mutableState.update { it.copy(error = "Selected image is empty") }
                        } else if (settings.bytes.size > 2621440) {
                            mutableState.update {
                                it.copy(error = "Image is still too large after compression (max 2.5 MB)")
                            }
                        } else {
                            mutableState.update {
                                it.copy(
                                    error = null,
                                    pendingImage = settings,
                                )
                            }
                        }
                    }
                } else {
                    mutableState.update { it.copy(error = "Level 10 required to send images in chat") }
                }
            }

            5 -> {
                val index = (p0 as Number).toInt()
                val gameViewModel = receiver as GameViewModel
                val minesState = gameViewModel.getUiState().minesState
                // A tile is revealed only while the game is playing, the tile is not yet revealed,
                // and no action is pending. Setting pendingAction before launching blocks further
                // reveals for as long as it stays set.
                if (minesState != null && minesState.status == "playing" && !minesState.revealedTiles.contains(index) &&
                    gameViewModel.getUiState().pendingAction == null
                ) {
                    gameViewModel.setUiState(gameViewModel.getUiState().copy(error = null, pendingAction = "mines-reveal"))
                    gameViewModel.viewModelScope.launch(block = GameCoroutine(gameViewModel, minesState, index, null, 5))
                }
            }

            6 -> {
                val cause = p0 as Throwable
                (receiver as on.i1_2).k(cause)
            }

            7 -> {
                val offset = (p0 as a2.b_2).a
                val node = receiver as r0.g_2
                val localValue = u2.l_2.h(node, s0.f.a) as s0.e_2?
                if (localValue != null) {
                    val request = r0.f(node, offset)
                    node.H0().launch(block = g0.z_2(node, offset, localValue, request, null))
                }
            }

            8 -> {
                val callback = p0 as Function1<*, *>
                (receiver as n0.a_2).b.a(callback)
            }

            // Kinds 9 and 10, 11 and 12, and 14 and 27 make identical calls; only the kind number
            // differs.
            9 -> (receiver as ToggleHandler).onToggle(p0 as Boolean)

            10 -> (receiver as ToggleHandler).onToggle(p0 as Boolean)

            11 -> (receiver as TextInputHandler).onTextInput(p0 as String)

            12 -> (receiver as TextInputHandler).onTextInput(p0 as String)

            13 -> (receiver as SettingsViewModel).onTextEntered(p0 as String)

            14 -> (receiver as SettingsViewModel).equipShopFrame(p0 as BffShopItem)

            15 -> (receiver as SettingsViewModel).onToggleChanged(p0 as Boolean)

            16 -> (receiver as SettingsViewModel).onInputChanged(p0 as String)

            17 -> (receiver as SettingsViewModel).onValueSubmitted(p0 as String)

            18 -> (receiver as SettingsViewModel).onOptionSelected(p0 as String)

            19 -> (receiver as SettingsViewModel).onItemChosen(p0 as String)

            20 -> (receiver as SettingsViewModel).onFieldEdited(p0 as String)

            21 -> (receiver as SettingsViewModel).onImagePicked(p0 as HomeUiState?)

            22 -> (receiver as v2.t0_2).a(p0 as String)

            23 -> (receiver as SettingsViewModel).saveNameColor(p0 as String?)

            24 -> {
                val enabled = p0 as Boolean
                val settings = receiver as SettingsViewModel
                // Kinds 24 to 28, and the else branch for kind 29 and any unmatched kind, wrap the
                // boolean in a SettingsFlagUpdate with a selector number for each kind before
                // calling updateSettings.
                settings.updateSettings(SettingsFlagUpdate(enabled, 7))
            }

            25 -> {
                val enabled = p0 as Boolean
                val settings = receiver as SettingsViewModel
                settings.updateSettings(SettingsFlagUpdate(enabled, 11))
            }

            26 -> {
                val enabled = p0 as Boolean
                val settings = receiver as SettingsViewModel
                settings.updateSettings(SettingsFlagUpdate(enabled, 10))
            }

            27 -> (receiver as SettingsViewModel).equipShopFrame(p0 as BffShopItem)

            28 -> {
                val enabled = p0 as Boolean
                val settings = receiver as SettingsViewModel
                settings.updateSettings(SettingsFlagUpdate(enabled, 8))
            }

            else -> {
                val enabled = p0 as Boolean
                val settings = receiver as SettingsViewModel
                settings.updateSettings(SettingsFlagUpdate(enabled, 9))
            }
        }
    }

    private companion object {
        /**
         * Kinds 24 to 29 map to their own setting names, and every other kind falls back to
         * saveNameColor.
         */
        fun referenceName(kind: Int): String = when (kind) {
            24 -> "setAutoPlay"
            25 -> "setAutoNext"
            26 -> "setSkipIntro"
            27 -> "equipShopFrame"
            28 -> "setSkipOutro"
            29 -> "setDefaultLang"
            else -> "saveNameColor"
        }

        /**
         * These are JVM method descriptors that pair with referenceName. "(Z)V" takes a boolean
         * and returns void, and the fallback takes a String.
         */
        fun referenceSignature(kind: Int): String = when (kind) {
            24 -> "setAutoPlay(Z)V"
            25 -> "setAutoNext(Z)V"
            26 -> "setSkipIntro(Z)V"
            27 -> "equipShopFrame(Lcom/gallavex/belvirel/data/models/BffShopItem;)V"
            28 -> "setSkipOutro(Z)V"
            29 -> "setDefaultLang(Z)V"
            else -> "saveNameColor(Ljava/lang/String;)V"
        }
    }
}
