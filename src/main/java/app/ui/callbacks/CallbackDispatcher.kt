/*
 * Runs one of many zero-argument UI actions on a bound receiver, picking the action by the integer
 * kind given at construction. The secondary constructor binds an ImportViewModel and fills the
 * reflective name and signature from kind. invoke casts receiver to the type each kind expects,
 * then calls a method directly, rewrites a view model's state through copy, or launches a
 * coroutine on viewModelScope. Each branch casts without checking, so a kind paired with the wrong
 * receiver type throws ClassCastException. Every branch returns Unit except kind 22, which passes
 * StateHolder.current() through.
 */
package app.ui.callbacks

import androidx.lifecycle.viewModelScope
import app.settings.AccountRefreshCoroutine
import app.settings.SettingsViewModel as ImportViewModel
import app.announcements.AnnouncementComposerState
import app.announcements.AnnouncementsViewModel
import app.chat2.ChatViewModel
import app.coroutines.LoadMoreCoroutine
import app.games.GameStartCoroutine2
import app.games.GameViewModel
import app.state.StateHolder
import app.suspend.ActionSuspendLambda
import app.tasks.SubmitCoroutine
import com.gallavex.belvirel.data.models.AnnouncementCreatePoll
import com.gallavex.belvirel.data.models.AnnouncementCreatePollOption
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Bound function reference whose target member is selected by [kind].
 */
class CallbackDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {

    /**
     * Binds an ImportViewModel with arity 0 and flags 0. Kinds 26 to 29 get their own name and
     * signature, and any other kind, for example 25, is described as redeemShopCode()V. kind is
     * still stored as given, so invoke dispatches on it whatever name was chosen.
     */
    constructor(viewModel: ImportViewModel, kind: Int) : this(
        0,
        viewModel,
        ImportViewModel::class.java,
        when (kind) {
            26 -> "regenerateTotpBackupCodes"
            27 -> "dismissTotpBackupCodes"
            28 -> "claimDailyReward"
            29 -> "clearLevelClaimResult"
            else -> "redeemShopCode"
        },
        when (kind) {
            26 -> "regenerateTotpBackupCodes()V"
            27 -> "dismissTotpBackupCodes()V"
            28 -> "claimDailyReward()V"
            29 -> "clearLevelClaimResult()V"
            else -> "redeemShopCode()V"
        },
        0,
        kind,
    )

    /** Returns Unit except for [StateHolder] targets, whose value is passed through. */
    override fun invoke(): Any? {
        // Branches match by value, so their order in the source does not matter. Any kind without
        // a branch, including 29 and negative values, falls to the last branch and calls
        // clearLevelClaimResult.
        when (kind) {
            // The result of handleAction is discarded; this branch returns Unit.
            0 -> (receiver as ActionHandler).handleAction()
            5 -> {
                val vm = receiver as AnnouncementsViewModel
                val state = vm.state
                val composer = state.value.composer
                val title = composer.title.trim()
                val body = composer.body.trim()
                // Validation uses trimmed values. A title of "ab " trims to 2 characters and is
                // rejected, as is any blank body; the error goes into the composer state and
                // nothing is submitted.
                if (title.length < 3 || body.isBlank()) {
                    state.update { it.copy(composer = it.composer.copy(error = "Add a title and body first")) }
                } else {
                    // Blank media links become null, so the http check skips them and they reach
                    // the submit as absent.
                    val imageUrl = composer.imageUrl.trim().takeUnless { it.isBlank() }
                    val videoUrl = composer.videoUrl.trim().takeUnless { it.isBlank() }
                    // This is only a prefix test, so any link starting with http, https included,
                    // passes. The early return leaves every other composer field unchanged.
                    if ((imageUrl != null && !imageUrl.startsWith("http")) ||
                        (videoUrl != null && !videoUrl.startsWith("http"))
                    ) {
                        state.update { it.copy(composer = it.composer.copy(error = "Media links must start with http")) }
                        return Unit
                    }
                    // Blank options are dropped before counting, so [" Yes ", "", "No"] becomes
                    // ["Yes", "No"] and still forms a poll.
                    val pollOptions = composer.pollOptions
                        .map { it.trim() }
                        .filter { !it.isBlank() }
                    // A poll needs at least two non-blank options; with fewer, the question is
                    // ignored and poll is null. Only the first six are kept, with ids opt-1 to
                    // opt-6 assigned by position after filtering.
                    val poll = if (pollOptions.size >= 2) {
                        AnnouncementCreatePoll(
                            composer.pollQuestion.trim().takeUnless { it.isBlank() },
                            pollOptions.take(6).mapIndexed { index, option ->
                                AnnouncementCreatePollOption(
                                    "opt-${index + 1}",
                                    option,
                                )
                            },
                        )
                    } else {
                        null
                    }
                    // The trimmed title and body are passed alongside the untouched composer, so
                    // the coroutine receives both forms.
                    vm.viewModelScope.launch(
                        block = SubmitCoroutine(vm, title, body, composer, imageUrl, videoUrl, poll, null, 4),
                    )
                }
            }
            1 -> {
                val state = (receiver as AnnouncementsViewModel).state
                // Opens the composer without clearing its fields or error.
                state.update { it.copy(composer = it.composer.copy(open = true)) }
            }
            2 -> {
                val vm = receiver as AnnouncementsViewModel
                val state = vm.state
                val current = state.value
                // Paging stops while a load runs, when no more pages are flagged, or before any
                // announcement has loaded.
                if (current.isLoading || !current.hasMore || current.announcements.isEmpty()) return Unit
                // The cursor is the publishedAt of the last announcement that has one. If none has
                // a date, nothing loads, and the coroutine gets the snapshot read above.
                val cursor = current.announcements.lastOrNull { it.publishedAt != null }?.publishedAt
                    ?: return Unit
                vm.viewModelScope.launch(block = LoadMoreCoroutine(20, null, vm, current, cursor))
            }
            3 -> {
                val state = (receiver as AnnouncementsViewModel).state
                // A fresh default composer discards all drafted fields and any error.
                state.update { it.copy(composer = AnnouncementComposerState()) }
            }
            4 -> {
                val state = (receiver as AnnouncementsViewModel).state
                // The cap counts raw entries, blanks included, so six empty options block a
                // seventh. The appended option is an empty string, and update reruns the lambda if
                // state changes concurrently, keeping the check and the append consistent.
                state.update { current ->
                    if (current.composer.pollOptions.size >= 6) {
                        current.copy(composer = current.composer.copy(error = "Polls can have up to 6 options"))
                    } else {
                        current.copy(
                            composer = current.composer.copy(
                                pollOptions = current.composer.pollOptions + "",
                            ),
                        )
                    }
                }
            }
            6 -> (receiver as ChatViewModel).forceRefresh()
            7 -> {
                val vm = receiver as ChatViewModel
                // Any running reply job is cancelled before the streaming flags and partial text
                // are cleared; a null job is skipped.
                vm.replyJob?.cancel(null)
                val state = vm.state
                state.update { it.copy(isStreaming = false, isAwaitingReply = false, streamingText = null) }
            }
            8 -> {
                val state = (receiver as ChatViewModel).state
                state.update { it.copy(activeDialog = null) }
            }
            9 -> {
                val state = (receiver as ChatViewModel).state
                val draft = state.value.draft
                // The last '@', whose partial mention the chip offers to complete (ChatScreenContent's lastIndexOf).
                val atIndex = draft.lastIndexOf('@')
                // A mention still being typed after '@' is replaced; otherwise the mention is appended.
                val nextDraft = if (atIndex >= 0 && draft.substring(atIndex).none { it.isWhitespace() }) {
                    // For example, "hi @su" becomes "hi @surge ", while "hi @bob " has whitespace
                    // after its '@' and becomes "hi @bob @surge ". An empty draft becomes "@surge
                    // ".
                    draft.substring(0, atIndex) + "@surge "
                } else {
                    "${draft.trimEnd()} @surge ".trimStart()
                }
                // The draft is cut to 500 characters, so a long draft can lose the end of the
                // mention.
                state.update { it.copy(draft = nextDraft.take(500), error = null) }
            }
            10 -> {
                val state = (receiver as ChatViewModel).state
                // Clears both the error and the notice in one update.
                state.update { it.copy(error = null, noticeMessage = null) }
            }
            11 -> {
                val vm = receiver as GameViewModel
                // Each dismiss branch for a game reads currentState and writes a copy through
                // setState, nulling only the named fields. The read and the write are separate
                // calls.
                vm.setState(vm.currentState().copy(wheel = null, message = null))
            }
            12 -> {
                val vm = receiver as GameViewModel
                vm.setState(vm.currentState().copy(crash = null, crashAction = null))
            }
            14 -> {
                val vm = receiver as GameViewModel
                vm.setState(vm.currentState().copy(error = null))
            }
            15 -> {
                val vm = receiver as GameViewModel
                vm.setState(vm.currentState().copy(message = null))
            }
            16 -> {
                val vm = receiver as GameViewModel
                vm.setState(vm.currentState().copy(higherLowerGame = null, higherLowerResult = null))
            }
            18 -> {
                val vm = receiver as GameViewModel
                vm.setState(vm.currentState().copy(mines = null, minesResult = null, minesAction = null))
            }
            20 -> {
                val vm = receiver as GameViewModel
                vm.setState(vm.currentState().copy(triviaGame = null, triviaResult = null))
            }
            13 -> {
                val vm = receiver as GameViewModel
                val crash = vm.currentState().crash ?: return Unit
                // A cash-out runs only while the round is "playing" and no action is pending.
                // Setting submitting before the launch makes a repeated tap return here.
                if (crash.state != "playing" || vm.currentState().submitting != null) return Unit
                // error is cleared together with marking the pending action.
                vm.setState(vm.currentState().copy(error = null, submitting = "crash-cashout"))
                vm.viewModelScope.launch(block = ActionSuspendLambda(vm, crash, null, 7))
            }
            17 -> {
                val vm = receiver as GameViewModel
                // Starting a higher-lower game clears any previous game and result and marks
                // submitting. Unlike the cash-outs, it does not check whether another action is
                // already submitting.
                vm.setState(
                    vm.currentState().copy(
                        error = null,
                        submitting = "higher-start",
                        higherLowerGame = null,
                        higherLowerResult = null,
                    ),
                )
                vm.viewModelScope.launch(block = GameStartCoroutine2(vm, null, 0))
            }
            19 -> {
                val vm = receiver as GameViewModel
                val mines = vm.currentState().mines ?: return Unit
                // The same guard as the crash cash-out applies: only a mines round in state
                // "playing" with nothing submitting proceeds.
                if (mines.state != "playing" || vm.currentState().submitting != null) return Unit
                vm.setState(vm.currentState().copy(error = null, submitting = "mines-cashout"))
                vm.viewModelScope.launch(block = ActionSuspendLambda(vm, mines, null, 8))
            }
            21 -> {
                val vm = receiver as GameViewModel
                vm.setState(
                    vm.currentState().copy(
                        error = null,
                        submitting = "trivia-start",
                        triviaGame = null,
                        triviaResult = null,
                    ),
                )
                // Mirrors the higher-lower start, with trivia fields and the key "trivia-start".
                vm.viewModelScope.launch(block = GameStartCoroutine2(vm, null, 1))
            }
            27 -> (receiver as ImportViewModel).dismissTotpBackupCodes()
            28 -> {
                val vm = receiver as ImportViewModel
                // Kind 28 launches an AccountRefreshCoroutine on the view model's scope rather
                // than calling a method directly.
                vm.viewModelScope.launch(block = AccountRefreshCoroutine(vm, null, 4))
            }
            // This is the only branch whose result reaches the caller, returned straight from
            // current().
            22 -> return (receiver as StateHolder).current()
            23 -> (receiver as ImportViewModel).loadUserProfile()
            24 -> (receiver as ImportViewModel).refreshRewards()
            25 -> (receiver as ImportViewModel).redeemShopCode()
            26 -> (receiver as ImportViewModel).regenerateTotpBackupCodes()
            else -> (receiver as ImportViewModel).clearLevelClaimResult()
        }
        // Shared exit for every branch that did not return earlier.
        return Unit
    }
}
