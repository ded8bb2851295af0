/*
 * Turns one callable type into many small UI and background actions: the integer case id picks a
 * branch, and that branch casts the three untyped slots to the types it needs. Each secondary
 * constructor fixes or passes in a case id and places its arguments into the slots in the order
 * that branch reads them. Most branches act through callbacks, view models, mutable Compose state
 * or coroutine launches, then return Unit. Cases 0, 1, 3 and 6 return a computed value instead,
 * and case 6 may return null.
 */
package com.elvarex.cloudstream3

import android.content.Intent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope

import auth.AuthMode
import app.auth.AuthUiState
import app.auth.AuthViewModel

import app.compose.n4

import choices.ChoiceOption

import com.gallavex.belvirel.data.models.AnimeDetails
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.ContinueWatchingItem
import com.gallavex.belvirel.data.models.ServerInfo

import common.PlayerControls
import common.appContext

import app.lazylayout.i_2
import app.lazylayout.j_2
import app.lazylayout.y_2

import navigation.a0_2

import app.extensions.ExtensionRepository
import extensions.ExtensionSource

import f3.m_2

import app.snapshot.g0_2
import app.snapshot.h2_2
import app.snapshot.l2_2
import app.snapshot.s_2
import app.snapshot.y0

import games.CoinFlipJob
import app.games.GameViewModel

import h1.j0_2

import home.HomeViewModel

import i0.g_2

import java.net.ServerSocket

import jobs.SourceTask

import kotlin.jvm.internal.w_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.anime.ui2.t1_2

import lists.FeedViewModel
import lists.ScrollTask

import picker.PickerOption

import proxy.ServerCallback
import app.player2.StreamProxyServer
import proxy.updatePlayerStates

import search.SearchUiState
import search.SearchViewModel

import settings.SettingsTask
import settings.copyToClipboard

import tasks.ScopedTask

import u2.d1_2

import v2.f1_2
import v2.t0_2

import app.belvirel.jobs.g3_2

import zj.n_2
import g1.c
import g1.e0
import g1.i
import r3.a
import g1.l

/**
 * The slots have no fixed meaning, so a caller must pair each case id with arguments of exactly
 * the types that branch casts to; a mismatch fails with ClassCastException only when invoke runs,
 * not at construction.
 */
class TaskDispatcher(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : () -> Any? {

    /**
     * Selects case 13 and stores titleState in the second slot and fallbackId in the third, which
     * is the order branch 13 reads them.
     */
    constructor(details: AnimeDetails, fallbackId: String, titleState: MutableState<Boolean>) :
        this(13, details, titleState, fallbackId)

    /**
     * Selects case 2; the extra argument is accepted but never stored.
     */
    constructor(composer: s_2, changes: h1.a_2, inserts: h2_2, extra: y0) :
        this(2, composer, changes, inserts)

    /**
     * The caller picks the case id; target goes in the first slot, state in the second and text in
     * the third.
     */
    constructor(text: String?, target: Any?, state: MutableState<*>, caseId: Int) :
        this(caseId, target, state, text)

    override fun invoke(): Any? {
        when (caseId) {
            0 -> return LoadResponse.cacheMetadataJson(
                first as LoadResponse,
                second as SimklSyncServices,
                third as String
            )

            1 -> {
                val contentState = first as g0_2
                val listState = second as y_2
                val itemScope = third as e0.b_2
                val content = contentState.value as i_2
                // The key-to-index map is built from the list state's current range value together
                // with the content read from contentState.
                val keyIndexMap = be.b_2(listState.e.f.value as IntRange, content)
                return j_2(listState, content, itemScope, keyIndexMap)
            }

            2 -> {
                // Runs with the composer's change list and insert table temporarily swapped
                val composer = first as s_2
                val changes = second as h1.a_2
                val inserts = third as h2_2
                val changeList = composer.M
                val savedChanges = changeList.b
                // Each swapped field is restored in its own finally block, innermost first, so the
                // composer's change list, insert table and the o and v fields are back to their
                // saved values however the inner body exits.
                try {
                    changeList.b = changes
                    val savedInserts = composer.G
                    val savedO = composer.o
                    val savedV = composer.v
                    composer.o = null
                    composer.v = null
                    try {
                        composer.G = inserts
                        val savedE = changeList.e
                        try {
                            changeList.e = false
                            throw NullPointerException()
                        } finally {
                            changeList.e = savedE
                        }
                    } finally {
                        composer.G = savedInserts
                        composer.o = savedO
                        composer.v = savedV
                    }
                } finally {
                    changeList.b = savedChanges
                }
            }

            3 -> {
                val anchor = first as g1.a_2?
                val reader = second as l2_2
                val sourceInfo = third as j0_2
                // A null anchor skips the reposition, and frames are then collected from the
                // reader's current t.
                if (anchor != null) {
                    reader.a(reader.c(anchor) - reader.t)
                }
                val current = reader.t
                var line: Int? = null
                val frames = qc.e_2.k(reader, null, current, null)
                val lastFrame = n_2.W(frames) as t1.b_2?
                if (lastFrame != null) {
                    line = lastFrame.b
                }
                // line stays null when no last frame is found, and the tail is then used
                // unchanged.
                var tail = sourceInfo.e0(line)
                // When a line is known, the first tail entry is rebuilt with its own index and
                // that line, and the rest of the tail is kept.
                if (line != null && tail.isNotEmpty()) {
                    val head = n_2.L(tail) as t1.b_2
                    val rest = n_2.H(1, tail)
                    val headIndex = head.a
                    tail = n_2.c0(z0.n_2.j(t1.b_2(headIndex, null, line)), rest)
                }
                return t1.a_2(n_2.c0(frames, tail))
            }

            4 -> {
                val server = first as StreamProxyServer
                server.serve(second as ServerSocket, third as String, ServerCallback(server, 1))
            }

            5 -> {
                val controls = first as PlayerControls
                val firstState = second as MutableState<Boolean>
                val secondState = third as MutableState<Boolean>
                // Applies a 16 by 9 aspect ratio before both player flags are updated with false.
                controls.onAspectRatio.invoke(16, 9)
                updatePlayerStates(firstState, secondState, false)
            }

            6 -> {
                val node = first as g_2
                val rect = g_2.T0(node, second as d1_2, third as n4)
                return if (rect != null) {
                    val container = node.F
                    // The message is reported but the branch does not return, so the offset is
                    // still computed and applied.
                    if (r3.l_2.a(container.M, 0L)) {
                        b0.b_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping both sign bits negates the packed x and y offsets
                    rect.i(container.W0(rect, container.M, 0L) xor -0x7fffffff80000000L)
                } else {
                    null
                }
            }

            7 -> {
                val focusManager = first as z1.l_2
                val state = second as AuthUiState
                val viewModel = third as AuthViewModel
                z1.l_2.a(focusManager)
                val mode = state.mode
                val login = AuthMode.LOGIN
                // Any mode other than LOGIN or REGISTER resets to LOGIN. Otherwise the toggle
                // reads the view model's live mode, not the captured state: a live LOGIN becomes
                // REGISTER and anything else becomes LOGIN.
                if (mode != login && mode != AuthMode.REGISTER) {
                    viewModel.setMode(login)
                } else {
                    viewModel.setMode(if (viewModel.uiState.value.mode == login) AuthMode.REGISTER else login)
                }
            }

            8 -> {
                val range = second as f3.e_2
                val uriHandler = third as t0_2
                val link = range.a as m_2
                // Only links of type f3.l_2 are opened; any other link kind makes this a no-op.
                if (link is f3.l_2) {
                    try {
                        uriHandler.a(link.a)
                    } catch (ignored: IllegalArgumentException) {
                        // The link cannot be opened by any handler
                    }
                }
            }

            9 -> {
                val viewModel = first as GameViewModel
                val betState = second as State<Int>
                val choiceState = third as State<String>
                // Bet and choice are read before the state reset so the job gets the values
                // present at the tap.
                val bet = betState.value
                val choice = choiceState.value
                // Clears the previous result and error and marks the coin game active before the
                // flip starts.
                viewModel.updateState(
                    viewModel.currentState().copy(result = null, activeGame = "coin", errorMessage = null)
                )
                viewModel.viewModelScope.launch(block = CoinFlipJob(bet, null, choice, viewModel))
            }

            10 -> {
                val openEpisode = first as (String, String, Int, String?, Double) -> Unit
                val item = second as AnimeItem
                val language = third as String
                // Always opens episode 1, with no server and progress 0.0.
                openEpisode(item.activeSlug, language, 1, null, 0.0)
            }

            11 -> {
                val viewModel = first as HomeViewModel
                val onComplete = second as () -> Unit
                (third as MutableState<Boolean>).value = false
                viewModel.scope.launch(block = ScopedTask(viewModel, onComplete, null, 10))
            }

            12 -> {
                val handle = first as o1.b_2
                val holder = second as am.e_2
                val ref = third as w_2
                // handle.a() runs before the counter loop.
                handle.a()
                val counter = holder.u as o1.a_2
                val tag = ref.r
                // Decrements the counter only while its 4-bit tag at bit 27 still matches
                do {
                    val current = counter.get()
                } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xf) == tag) current - 1 else current))
            }

            13 -> {
                val details = first as AnimeDetails
                val fallbackId = third as String
                val titleState = second as State<Boolean>
                val useEnglish = titleState.value
                val animeId = details.animeId
                // A blank animeId falls back to the id passed in.
                val shareId = if (animeId.isNotBlank()) animeId else fallbackId
                val displayTitle = details.title.displayTitle(useEnglish)
                val text = (if (displayTitle.isBlank()) "this anime" else displayTitle) +
                    "\nWatch this on StreamApp:\nhttps://www.streamapp.example/anime/" + shareId
                // The title is read again from the state, so the subject can differ from the
                // message text if the flag changed in between.
                val shareTitle = details.title.displayTitle(titleState.value)
                try {
                    val intent = Intent("android.intent.action.SEND")
                    intent.setType("text/plain")
                    intent.putExtra("android.intent.extra.TEXT", text)
                    // A blank title adds no subject extra but is still used as the chooser title;
                    // "Share" is used only when the title is null.
                    if (shareTitle != null) {
                        val subject = if (shareTitle.isNotBlank()) shareTitle else null
                        if (subject != null) {
                            intent.putExtra("android.intent.extra.TITLE", subject)
                        }
                    }
                    // The same flag value is added to both the send intent and the chooser,
                    // because the chooser is what gets started from the application context.
                    intent.addFlags(268435456)
                    val chooser = Intent.createChooser(intent, shareTitle ?: "Share")
                    chooser.addFlags(268435456)
                    appContext().startActivity(chooser)
                } catch (ignored: Exception) {
                    // Sharing is best effort
                }
            }

            14 -> {
                val scope = first as CoroutineScope
                val listState = second as y_2
                val items = third as List<*>
                scope.launch(block = ScrollTask(listState, items, null))
            }

            15 -> {
                val state = first as SearchUiState
                val viewModel = second as SearchViewModel
                val filtersVisible = third as MutableState<Boolean>
                // Acts like a back step: an open filter panel closes first, and only a later call
                // clears a non-empty query and reruns the search. With filters hidden and an empty
                // query nothing happens.
                if (filtersVisible.value) {
                    filtersVisible.value = false
                } else if (state.query.length > 0) {
                    viewModel.setQuery("")
                    viewModel.searchAnimes(false)
                }
            }

            16 -> {
                val scope = first as CoroutineScope
                val action = second as Function2<*, *, *>
                val repository = third as ExtensionRepository
                scope.launch(block = ScopedTask(action, repository, null, 22))
            }

            17 -> {
                val scope = first as CoroutineScope
                val source = second as ExtensionSource
                val state = third as MutableState<*>
                scope.launch(block = SourceTask(source, state, null, 23))
            }

            18 -> {
                val codes = first as List<*>
                copyToClipboard(
                    second as f1_2,
                    third as MutableState<String?>,
                    codes.joinToString("\n"),
                    "Backup codes copied"
                )
            }

            19 -> {
                val key = third as String
                // All spaces are removed, so "ABCD EFGH" is copied as "ABCDEFGH".
                copyToClipboard(first as f1_2, second as MutableState<String?>, key.replace(" ", ""), "Key copied")
            }

            20 -> {
                val onSubmit = first as (String, String) -> Unit
                val firstValue = second as State<String>
                val secondValue = third as State<String>
                // Both values are read at call time, not when this object was created.
                onSubmit(firstValue.value, secondValue.value)
            }

            21 -> {
                val onSelect = first as (PickerOption) -> Unit
                val option = second as PickerOption
                (third as MutableState<Boolean>).value = false
                onSelect(option)
            }

            22 -> {
                val onServerSelected = first as (String, String) -> Unit
                val server = second as ServerInfo
                val dialogVisible = third as MutableState<Boolean>
                onServerSelected(server.id, "")
                dialogVisible.value = false
            }

            23 -> {
                val onSelect = first as (ChoiceOption) -> Unit
                val option = second as ChoiceOption
                val dialogVisible = third as MutableState<Boolean>
                onSelect(option)
                dialogVisible.value = false
            }

            24 -> {
                val onConfirm = first as (String) -> Unit
                val input = second as State<String>
                val showError = third as MutableState<Boolean>
                val trimmed = input.value.trim()
                // Whitespace-only input such as "   " sets the error flag. " x " calls onConfirm
                // with "x", and the error flag is left as it was.
                if (trimmed.length == 0) {
                    showError.value = true
                } else {
                    onConfirm(trimmed)
                }
            }

            25 -> {
                val openEpisode = first as (String, String, Int, String?, Double) -> Unit
                val item = second as ContinueWatchingItem
                var preferredLanguage = third as String
                val animeId = item.animeId
                var language = item.language
                if (language != null) {
                    // Only "sub" or "dub", in any letter case, override the preferred language;
                    // the item's own spelling is passed on, so "DUB" stays "DUB". A value such as
                    // "raw", or null, keeps the preferred language.
                    if (!language.equals("sub", ignoreCase = true) && !language.equals("dub", ignoreCase = true)) {
                        language = null
                    }
                    if (language != null) {
                        preferredLanguage = language
                    }
                }
                openEpisode(animeId, preferredLanguage, item.displayEpisode, item.server, item.progress)
            }

            26 -> {
                val scope = first as CoroutineScope
                val busy = second as MutableState<Boolean>
                val onDone = third as () -> Unit
                // A launch is skipped while busy is true; this branch never sets the flag, which
                // is handed to the task.
                if (!busy.value) {
                    scope.launch(block = SettingsTask(onDone, busy, null, 17))
                }
            }

            27 -> {
                val homeViewModel = first as HomeViewModel
                val feedViewModel = second as FeedViewModel
                val items = third as a0_2
                homeViewModel.refresh()
                feedViewModel.refresh()
                items.c()
            }

            28 -> {
                val url = third as String?
                val uriHandler = first as t0_2
                val pendingUrl = second as MutableState<String?>
                // A null URL only clears the pending value, and the pending value is cleared in
                // both cases.
                if (url != null) {
                    uriHandler.a(url)
                }
                pendingUrl.value = null
            }

            else -> {
                // Handles case 29 and any other id no branch matches.
                val node = first as y.i_2
                val holder = second as g3_2
                val request = third as y.c_2
                val requests = node.K
                // Requests are taken from the end of the vector. A request is resumed with success
                // and removed when its bounds are null or the U0 check passes, and the loop stops
                // at the first request whose non-null bounds fail that check, or when the vector
                // is empty.
                while (true) {
                    val vector = requests.a
                    var size = vector.t
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val bounds = (vector.r[size] as y.f).a_3.invoke() as a2.c_2?
                    if (if (bounds == null) false else !y.i_2.U0(node, bounds, 0L, 0L, 3)) {
                        break
                    }
                    val remaining = requests.a
                    (remaining.l(remaining.t - 1) as y.f).b.resumeWith(Result.success(Unit))
                }
                // The L flag is cleared only when the bounds from J are non-null and pass the same
                // check.
                if (node.L) {
                    val bounds = node.J.invoke() as a2.c_2?
                    if (bounds != null && y.i_2.U0(node, bounds, 0L, 0L, 3)) {
                        node.L = false
                    }
                }
                // This runs in every path of the branch, including when no request was resumed.
                holder.e = y.i_2.T0(node, request, 0L)
            }
        }
        return Unit
    }
}
