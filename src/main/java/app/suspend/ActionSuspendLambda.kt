/*
 * Runs one of many suspend bodies through a single class, picked by caseIndex, with two untyped
 * slots, argument and captured1, that each body casts to the types it needs. A call flows from
 * invoke(scope) to invoke(value) to create(value), which builds a new instance, and then to that
 * instance's invokeSuspend, which routes to one private method. The bodies cover auth form
 * submission, sticker and game purchases, settings work, image fetching, and flow, actor and store
 * plumbing. Most UI cases mark a loading flag in a view model's state, call a repository, then
 * write the result or error back with copy.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, kotlinx.coroutines.InternalCoroutinesApi::class)
package app.suspend

import actors.MessageActor
import androidx.lifecycle.viewModelScope
import app.auth.AuthMode
import app.auth.AuthUiState
import app.auth.AuthViewModel
import app.chat2.ChatViewModel
import com.gallavex.belvirel.data.models.BffShopOwnedResponse
import com.gallavex.belvirel.data.models.ChatMemberProfile
import com.gallavex.belvirel.data.models.Sticker
import com.gallavex.belvirel.data.models.UserProfile
import com.gallavex.belvirel.data.models.UserSettings
import drag.animateTo
import events.EventSource
import fetch.FetchedImage
import flows.ChannelFlowBase
import flows.OperatorFlow
import frames.preloadFrameAssets
import frames.resolveAssetUrl
import app.games.AnimeGuessState
import games.CrashChart
import app.games.CrashGameState
import app.games.GameViewModel
import app.games.MinesGameState
import gestures.detectTaps
import app.home.HomeViewModel
import image.ImageOrigin
import input.TapTarget
import lists.ListScrollState
import mapping.toSticker
import migrations.Migration
import migrations.runMigrations
import pointer.PointerScope
import app.chat.FrameCache
import app.chat.Success
import app.chat.Requires2fa
import search.SearchViewModel
import app.settings.SettingsUiState
import app.settings.SettingsViewModel
import sheet.SheetController
import sheet.SheetPosition
import snapshots.LongState
import snapshots.observeSnapshots
import store.DataState
import store.DataStoreCore
import store.FinalState
import store.InvalidState
import store.MigrationApi
import store.ReadFailureState
import store.UninitializedState
import store.UpdateRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

import java.util.concurrent.atomic.AtomicInteger
import actors.value
import input.onTap
import lists.firstVisibleIndex
import sheet.anchors
import snapshots.setValue
import store.cache
import store.currentState
import store.error
import kotlin.coroutines.Continuation
import app.games.finishMinesRound

/**
 * Suspend lambda dispatcher — routes the create / invoke / invokeSuspend
 * calls to per-case bodies based on the captured caseIndex.
 */
@Suppress("UNCHECKED_CAST")
class ActionSuspendLambda(
    @JvmField var argument: Any?,
    @JvmField val captured1: Any?,
    completion: Continuation<*>?,
    @JvmField val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Passes a null completion, and create builds every new instance through this constructor or
     * the next one.
     */
    constructor(argument: Any?, captured1: Any?, caseIndex: Int) : this(argument, captured1, null, caseIndex)
    /**
     * Leaves argument null, and create uses it for cases 17 and 27, whose bodies read only
     * captured1.
     */
    constructor(captured1: Any?, caseIndex: Int) : this(null, captured1, caseIndex)

    /** Launched as a coroutine body (`launch(block = ActionSuspendLambda(target, value, null, case))`). */
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast to Any? makes this call the operator invoke(value) below rather than this
        // override again, so the scope goes through create like any other invoked value.
        invoke(scope as Any?)
    }

    /**
     * Picks what the new instance's argument holds. For the listed cases the invoked value becomes
     * argument: case 0 invoked with a response r yields argument = r. Cases 17 and 27 drop it and
     * leave argument null. All other cases keep their own argument and ignore the value.
     */
    fun create(value: Any?): ActionSuspendLambda = when (caseIndex) {
        // these cases take the invoked value as their receiver
        0, 3, 13, 16, 18, 19, 20, 21 -> ActionSuspendLambda(value, captured1, caseIndex)
        // Their bodies read only captured1, so argument stays null.
        17, 27 -> ActionSuspendLambda(captured1, caseIndex)
        else -> ActionSuspendLambda(argument, captured1, caseIndex)
    }

    /**
     * Runs the body on a new instance, so invoking the same lambda again with another value does
     * not overwrite this instance's argument.
     */
    suspend operator fun invoke(value: Any?): Any? = create(value).invokeSuspend()

    /**
     * Cast order differs by case. Most pass argument first and captured1 second, but cases 0, 8,
     * 16, 18, 19 and 21 pass captured1 first. Cases 3, 17, 20, 26 and 27 pass captured1 alone. A
     * slot holding another type throws ClassCastException at the cast. Any caseIndex outside 0–28
     * goes to saveEquippedFrame.
     */
    suspend fun invokeSuspend(): Any? = when (caseIndex) {
        0 -> fetchImage(captured1 as HttpImageFetcher, argument as HttpImageResponse)
        1 -> submitAuth(argument as AuthViewModel, captured1 as AuthUiState)
        2 -> awaitTaps(argument as PointerScope, captured1 as TapTarget)
        3 -> expandSheet(captured1 as SheetController)
        4 -> buySticker(argument as ChatViewModel, captured1 as Sticker)
        5 -> loadMemberProfile(argument as ChatViewModel, captured1 as ChatMemberProfile)
        6 -> runCrashTicker(argument as CrashGameState, captured1 as LongState)
        7 -> cashOutCrash(argument as GameViewModel, captured1 as CrashGameState)
        8 -> cashOutMines(captured1 as MinesGameState, argument as GameViewModel)
        9 -> buyAnimeHint(argument as GameViewModel, captured1 as AnimeGuessState)
        10 -> runLoadingTask(argument as HomeViewModel, captured1 as () -> Unit)
        11 -> syncItems(argument as ListScrollState, captured1 as SearchViewModel)
        12 -> fetchPage(argument as SearchViewModel, captured1 as String)
        13 -> applyMigrations(argument as MigrationApi, captured1 as List<Migration>)
        14 -> applyUpdate(argument as DataStoreCore, captured1 as UpdateRequest)
        15 -> invokeWithArgument(argument as suspend (Any?) -> Any?, captured1 as DataState)
        16 -> dispatchUpdate(captured1 as DataStoreCore, argument as UpdateRequest)
        17 -> consumeMessages(captured1 as MessageActor)
        18 -> collectToScope(captured1 as ChannelFlowBase, argument as ProducerScope<Any?>)
        19 -> collectFlow(captured1 as OperatorFlow, argument as FlowCollector<Any?>)
        20 -> emitValue(captured1 as FlowCollector<Any?>)
        21 -> collectSafely(captured1 as EventSource, argument as ProducerScope<Any?>)
        22 -> invokeBlock(argument as suspend (ProducerScope<Any?>) -> Any?, captured1 as ProducerScope<Any?>)
        23 -> hideErrorAfterDelay(argument as SettingsUiState, captured1 as () -> Unit)
        24 -> changePassword(argument as SettingsViewModel, captured1 as () -> Unit)
        25 -> loadMoreCatalog(argument as SettingsViewModel, captured1 as SettingsUiState)
        26 -> loadOwnedShopItems(captured1 as BffShopOwnedResponse)
        27 -> loadStorageInfo(captured1 as SettingsViewModel)
        28 -> saveUserSettings(argument as SettingsViewModel, captured1 as UserSettings)
        else -> saveEquippedFrame(argument as String, captured1 as UserProfile)
    }

    private suspend fun fetchImage(fetcher: HttpImageFetcher, response: HttpImageResponse): Any? {
        // A response with no body fails here before anything is read.
        val body = response.body ?: throw IllegalStateException("body == null")
        val source = fetcher.readSource(body)
        // Combines the fetcher's url with the response's Content-Type header, and resolveMimeType
        // decides how the two are weighed.
        val mimeType = fetcher.resolveMimeType(fetcher.url, response.headers.contentType())
        // Tags the result as coming from the network, together with the source read from the body.
        return FetchedImage(source, mimeType, ImageOrigin.NETWORK)
    }

    /**
     * Reads every field from the form snapshot, but writes each result onto the live state.value.
     * Every validation failure is thrown as an Exception so that the single catch below turns its
     * message into errorMessage. Each branch, and the catch, clears isLoading.
     */
    private suspend fun submitAuth(vm: AuthViewModel, form: AuthUiState) {
        val repository = vm.authService
        val state = vm.state
        // Clearing both messages before any work means an earlier error or notice never survives a
        // new submit.
        state.value = form.copy(isLoading = true, errorMessage = null, infoMessage = null)
        try {
            val identifier = form.identifier
            val password = form.password
            val confirmPassword = form.confirmPassword
            val username = form.displayName
            val code = form.otp
            // Switches on the ordinal of form.mode, so the branches follow the declaration order
            // of AuthMode.
            when (form.mode.ordinal) {
                0 -> {
                    if (identifier.isBlank() || password.isBlank()) {
                        throw Exception("Please fill in all fields")
                    }
                    // Success ends the flow. Requires2fa keeps the user on the form in
                    // TOTP_CHALLENGE mode, wipes password and otp, and stores the pending token
                    // that the token branch below needs.
                    when (val result = repository.login(identifier, password)) {
                        is Success ->
                            state.value = state.value.copy(isLoading = false, isSuccess = true)
                        is Requires2fa ->
                            state.value = state.value.copy(
                                mode = AuthMode.TOTP_CHALLENGE,
                                password = "",
                                otp = "",
                                pending2faToken = result.pendingToken,
                                isLoading = false,
                                infoMessage = "Enter the code from your authenticator app",
                            )
                    }
                }
                1 -> {
                    // All four fields must be non-blank before any format rule is checked.
                    if (username.isBlank() || identifier.isBlank() || password.isBlank() || confirmPassword.isBlank()) {
                        throw Exception("Please fill in all fields")
                    }
                    val trimmedUsername = username.trim()
                    // Applies to the trimmed name: 3 to 15 ASCII letters or digits only. " ab1 "
                    // trims to "ab1" and passes, while "a_b" and "ab" fail.
                    if (!Regex("^[a-zA-Z0-9]{3,15}$").matches(trimmedUsername)) {
                        throw Exception("Username must be 3\u201315 letters or numbers")
                    }
                    if (password != confirmPassword) {
                        throw Exception("Passwords do not match")
                    }
                    // Username and identifier are sent trimmed, but the password is sent exactly
                    // as typed.
                    repository.register(trimmedUsername, identifier.trim(), password)
                    state.value = state.value.copy(isLoading = false, isSuccess = true)
                }
                2 -> {
                    if (identifier.isBlank()) {
                        throw Exception("Please enter your email or username")
                    }
                    // The server's reply text becomes infoMessage, and the form moves to
                    // RESET_PASSWORD.
                    val message = repository.requestPasswordReset(identifier)
                    state.value = state.value.copy(mode = AuthMode.RESET_PASSWORD, isLoading = false, infoMessage = message)
                }
                // Rules run in order (code, blank password, length, match), and only the first
                // failure is reported. A 7-character password that also differs from the
                // confirmation reports the length rule.
                3 -> {
                    if (code.isBlank()) {
                        throw Exception("Please enter the OTP code")
                    }
                    if (password.isBlank()) {
                        throw Exception("Please enter a new password")
                    }
                    if (password.length < 8) {
                        throw Exception("Password must be at least 8 characters")
                    }
                    if (password != confirmPassword) {
                        throw Exception("Passwords do not match")
                    }
                    // This branch passes identifier as it stands, with no blank check of its own.
                    val message = repository.resetPassword(identifier, code, password)
                    // On success the form returns to LOGIN with password, confirmation and code
                    // wiped, while identifier is kept.
                    state.value = state.value.copy(
                        mode = AuthMode.LOGIN,
                        password = "",
                        confirmPassword = "",
                        otp = "",
                        isLoading = false,
                        infoMessage = message,
                    )
                }
                4 -> {
                    // The token is the one stored by the Requires2fa result above. A null or blank
                    // token means the sign-in has to start again.
                    val token = form.pending2faToken
                    if (token == null || token.isBlank()) {
                        throw Exception("Session expired \u2014 sign in again")
                    }
                    if (code.isBlank()) {
                        throw Exception("Please enter your authenticator code")
                    }
                    repository.verifyTotp(token, code)
                    // The token is cleared once verification returns, so it cannot be reused from
                    // state.
                    state.value = state.value.copy(pending2faToken = null, isLoading = false, isSuccess = true)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (e: Exception) {
            // A null message becomes "" here, so it never gets the domain hint. The last test
            // matches "resolve" in any case, so any message containing that word gets the hint.
            val message = e.message ?: ""
            // DNS failures usually mean the current domain is blocked
            val hint = if (message.contains("Unable to resolve host", true) ||
                message.contains("No address associated with hostname", true) ||
                message.contains("UnknownHost", true) ||
                message.contains("resolve", true)
            ) {
                "\n\nThis domain may be blocked \u2014 try switching using the button above."
            } else {
                ""
            }
            // The fallback text is used only when the message is null, and the hint, possibly
            // empty, is appended after it.
            state.value = state.value.copy(isLoading = false, errorMessage = (e.message ?: "Something went wrong") + hint)
        }
    }

    private suspend fun awaitTaps(pointerScope: PointerScope, target: TapTarget) {
        // Calls target.onTap for each tap that detectTaps reports, and this body returns only when
        // detectTaps does.
        pointerScope.detectTaps(onTap = { target.onTap() })
    }

    private suspend fun expandSheet(sheet: SheetController) {
        // runCatching swallows any failure of the animation, cancellation included, so this body
        // always completes normally.
        runCatching {
            val anchors = sheet.anchors
            // Moves the anchors to Expanded, passing their last recorded velocity as the starting
            // speed.
            anchors.animateTo(SheetPosition.Expanded, anchors.lastVelocity)
        }
    }

    private suspend fun buySticker(vm: ChatViewModel, sticker: Sticker) {
        // purchasingStickerId marks which sticker is in flight, and both outcomes below reset it
        // to null.
        vm.state.update { it.copy(stickerError = null, purchasingStickerId = sticker.id) }
        // On success the bought sticker replaces the entry with the same id: [a, b, c] with b
        // bought becomes [a, b', c], and an id not in the list leaves the list unchanged. The coin
        // balance comes from the response.
        vm.stickerRepository.buySticker(sticker.id).fold(
            onSuccess = { response ->
                val bought = response.item.toSticker()
                vm.state.update { current ->
                    current.copy(
                        stickers = current.stickers.map { if (it.id == bought.id) bought else it },
                        stickerCoins = response.coins,
                        purchasingStickerId = null,
                    )
                }
            },
            onFailure = { error ->
                vm.state.update {
                    // Uses a fallback text only when the failure has no message.
                    it.copy(stickerError = error.message ?: "Failed to buy sticker", purchasingStickerId = null)
                }
            },
        )
    }

    private suspend fun loadMemberProfile(vm: ChatViewModel, profile: ChatMemberProfile) {
        // The response may be null, and that case is handled inside the update below.
        val response = vm.chatRepository.getMemberProfile(profile.userId)
        // Cancelled by a newer tap (or the sheet closed): the newer load owns the sheet, so the cancellation goes on.
        kotlin.coroutines.coroutineContext.ensureActive()
        vm.state.update { current ->
            val selected = current.selectedMember
            // only apply the result if the same member is still selected
            if (selected != null && selected.userId == profile.userId) {
                // A null response keeps the member selected but ends its loading with an error
                // text.
                if (response == null) {
                    current.copy(
                        selectedMember = selected.copy(
                            isLoadingDetails = false,
                            detailsError = "Could not load profile details",
                        )
                    )
                } else {
                    // toProfile builds the details from the response on top of the selected
                    // member, and loading is then switched off.
                    current.copy(selectedMember = response.toProfile(selected).copy(isLoadingDetails = false))
                }
            } else {
                // A different or cleared selection leaves the state untouched, so a result for an
                // earlier member is dropped.
                current
            }
        }
    }

    private suspend fun runCrashTicker(crash: CrashGameState, clock: LongState) {
        // Re-reads crash.state on each pass and stops as soon as it is anything other than
        // "playing".
        while (crash.state == "playing") {
            val now = Clock.System.now().toEpochMilliseconds()
            val points = CrashChart.points
            // Publishes the wall-clock time in milliseconds about every 80 ms, roughly 12 times a
            // second, while the round is playing.
            clock.setValue(now)
            delay(80L)
        }
    }

    /**
     * The result message depends on response.crashed: a crash point of 1.8 gives "Crashed at
     * x1.8", and otherwise a multiplier of 2.5 gives "Cashed x2.5". Coins go into status only when
     * a status already exists, because a null status stays null. The new state is set first, and
     * then the status is refreshed from the server.
     */
    private suspend fun cashOutCrash(vm: GameViewModel, crash: CrashGameState) {
        // A failure only passes its message to showError and leaves the game state as it was.
        vm.gamesRepository.cashOutCrash(crash.gameId).fold(
            onSuccess = { response ->
                val current = vm.currentState()
                val updatedCrash = crash.copy(currentMultiplier = response.multiplier, state = response.state)
                val status = vm.currentState().status?.copy(coins = response.coins)
                val message = if (response.crashed) {
                    "Crashed at x" + response.crashPoint
                } else {
                    "Cashed x" + response.multiplier
                }
                vm.setState(
                    current.copy(
                        status = status,
                        message = message,
                        error = null,
                        crash = updatedCrash,
                        crashAction = response,
                    )
                )
                vm.refreshStatus(true)
            },
            onFailure = { vm.showError(it.message) },
        )
    }

    private suspend fun cashOutMines(state: MinesGameState, vm: GameViewModel) {
        // Profit is winAmount minus the bet, floored at 0. With a bet of 100 and a win of 250 the
        // message reads "+150 profit (250 returned)". A win of 80 gives 0 profit and falls back to
        // the plain amount. Mines are shown only when the server returned mine tiles.
        // finishMinesRound is launched in viewModelScope, so it runs apart from this coroutine.
        vm.gamesRepository.cashOutMines(state.gameId).fold(
            onFailure = {
                vm.showError(it.message)
            },
            onSuccess = { body ->
                val netWin = (body.winAmount - state.bet).coerceAtLeast(0)
                val baseStatus = vm.currentState()

                    val minesState = state.copy(
                        currentMultiplier = body.multiplier, nextMultiplier = 0.0, state = body.state,
                        revealedTiles = body.revealedTiles.toSet(),
                        mineTiles = body.mineTiles.toSet(),
                        showMines = body.mineTiles.isNotEmpty(),
                    )
                val cashedStatus = vm.currentState().status?.copy(coins = body.coins)
                vm.setState(
                    baseStatus.copy(
                        status = cashedStatus,
                        message = if (netWin > 0) {
                            "Cashed out +$netWin profit (${body.winAmount} returned)"
                        } else {
                            "Cashed out ${body.winAmount} Berries"
                        },
                        error = null,
                        mines = minesState, minesAction = body,
                    )
                )

                vm.refreshStatus(true)

                val gameId = state.gameId
                vm.viewModelScope.launch { vm.finishMinesRound(gameId) }
            },
        )
    }

    private suspend fun buyAnimeHint(vm: GameViewModel, guess: AnimeGuessState) {
        // On success the hint list is replaced with the server's, coins are updated if a status
        // exists, and any error is cleared before the status refresh.
        vm.gamesRepository.requestHint(guess.gameId).fold(
            onSuccess = { response ->
                val current = vm.currentState()
                val updatedGuess = guess.copy(hints = response.hints)
                val status = vm.currentState().status?.copy(coins = response.coins)
                vm.setState(current.copy(status = status, error = null, guess = updatedGuess))
                vm.refreshStatus(true)
            },
            onFailure = { vm.showError(it.message) },
        )
    }

    private suspend fun runLoadingTask(vm: HomeViewModel, onFinished: () -> Unit) {
        val state = vm.state
        // The loading flag is raised before sign-out starts.
        state.update { it.copy(isLoading = true) }
        try {
            vm.accountRepository.signOut()
        } finally {
            // Runs even when signOut throws, so the loading flag is cleared and onFinished is
            // called either way. The exception still reaches the caller after this block.
            state.update { it.copy(isLoading = false) }
            onFinished()
        }
    }

    private suspend fun syncItems(listState: ListScrollState, vm: SearchViewModel) {
        // Sends each index that observeSnapshots emits for firstVisibleIndex to onScrollChanged.
        // Collection lasts until the flow ends or this coroutine is cancelled.
        observeSnapshots { listState.firstVisibleIndex }.collect { vm.onScrollChanged(it) }
    }

    /**
     * The search result, made from the view model's sourceId and the captured query, is returned
     * as this case's value.
     */
    private suspend fun fetchPage(vm: SearchViewModel, query: String): Any? =
        vm.repository.search(100, vm.sourceId, query)

    private suspend fun applyMigrations(api: MigrationApi, migrations: List<Migration>) {
        // Hands the captured migration list and api to runMigrations, in that function's argument
        // order.
        runMigrations(migrations, api)
    }

    private suspend fun applyUpdate(store: DataStoreCore, update: UpdateRequest): Any? {
        // The current cache state decides whether the write can go ahead now or the store first
        // has to be read and initialized.
        when (val current = store.cache.currentState()) {
            is DataState -> {
                val transform = update.transform
                val context = update.callerContext
                // Runs the transform and write inside coordinator.lock and returns the lock
                // block's result.
                return store.coordinator.lock { store.transformAndWrite(transform, context) }
            }
            is ReadFailureState, is UninitializedState -> {
                // Compared by identity. An error is thrown only when the state has changed since
                // the update recorded lastState, and the same object falls through to
                // initialization instead.
                if (current !== update.lastState) {
                    throw (current as ReadFailureState).error
                }
                // Once initialization has run, the code leaves the when and performs the same
                // locked write below.
                store.readAndInit.runIfNeeded()
            }
            is FinalState -> throw current.error
            is InvalidState -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
        // Reached only through the read-failure or uninitialized branch, and repeats the write
        // done in the DataState branch.
        val transform = update.transform
        val context = update.callerContext
        return store.coordinator.lock { store.transformAndWrite(transform, context) }
    }

    /**
     * Calls the block with the value held in the data state and returns the block's result.
     */
    private suspend fun invokeWithArgument(block: suspend (Any?) -> Any?, data: DataState): Any? =
        block(data.value)

    private suspend fun dispatchUpdate(store: DataStoreCore, update: UpdateRequest) {
        store.handleUpdate(update)
    }

    private suspend fun consumeMessages(actor: MessageActor) {
        // Requires at least one pending message, and check throws IllegalStateException otherwise.
        check((actor.remainingMessages.value as AtomicInteger).get() > 0)
        // Each pass receives one message, suspending until one is queued, and hands it to
        // consumeMessage. The loop ends when the decremented counter reaches 0, so a counter of 3
        // means three messages are handled in this run.
        do {
            // Stops with a CancellationException before the next receive once the actor's scope is
            // cancelled.
            actor.scope.ensureActive()
            actor.consumeMessage.invoke(actor.messageQueue.receive())
        } while ((actor.remainingMessages.value as AtomicInteger).decrementAndGet() != 0)
    }

    private suspend fun collectToScope(source: ChannelFlowBase, scope: ProducerScope<Any?>) {
        // Delegates to the flow's collectTo with the producer scope taken from argument.
        source.collectTo(scope)
    }

    private suspend fun collectFlow(source: OperatorFlow, collector: FlowCollector<Any?>) {
        // Delegates to flowCollect with the collector taken from argument.
        source.flowCollect(collector)
    }

    private suspend fun emitValue(flow: FlowCollector<Any?>) {
        // Emits this instance's argument, which create set to the invoked value for this case.
        flow.emit(argument)
    }

    private suspend fun collectSafely(source: EventSource, sink: ProducerScope<Any?>) {
        // Forwards each event to the channel, and send suspends while the channel cannot accept
        // more. Any failure, cancellation included, is swallowed, so the producer body simply
        // ends.
        runCatching { source.events.collect { sink.send(it) } }
    }

    private suspend fun invokeBlock(block: suspend (ProducerScope<Any?>) -> Any?, sink: ProducerScope<Any?>) {
        // The block's result is discarded, and only its sends to the sink matter.
        block(sink)
    }

    private suspend fun hideErrorAfterDelay(arg1: SettingsUiState, onDismiss: () -> Unit) {
        // With no transient message nothing happens, and onDismiss is not called.
        if (arg1.transientMessage != null) {
            // A 2.5-second wait. Cancelling the coroutine during it skips the dismiss.
            delay(2500L)
            onDismiss()
        }
    }

    private suspend fun changePassword(vm: SettingsViewModel, onSuccess: () -> Unit) {
            // Reads the fields once from a single snapshot, so edits made while the request runs
            // are not checked.
            val state = vm.state
            val s = state.value
            val current = s.currentPassword
            val new = s.newPassword
            // Only this attempt's outcome shows: the error or notice of an earlier one goes.
            state.update { it.copy(error = null, successMessage = null) }
            when {
                // Only the first failing rule is reported, in the order blank current password,
                // length of at least 8, then match.
                current.isBlank() ->
                    state.update { it.copy(error = "Enter your current password") }
                new.length < 8 ->
                    state.update { it.copy(error = "Password must be at least 8 characters") }
                new != s.confirmPassword ->
                    state.update { it.copy(error = "New passwords do not match") }
                else -> {
                    // Set only after validation passes, so an invalid form never shows the busy
                    // state.
                    state.update { it.copy(isChangingPassword = true) }
                    val result = vm.profileRepository.changePassword(current, new)
                    // Anything but an explicit false counts as success: a null result, or a result
                    // whose success is null, takes the success path.
                    if (result == null || result.success != false) {
                        // Success wipes all three password fields before onSuccess runs.
                        state.update {
                            it.copy(
                                successMessage = "Password changed successfully",
                                currentPassword = "",
                                newPassword = "",
                                confirmPassword = "",
                                isChangingPassword = false,
                            )
                        }
                        onSuccess()
                    } else {
                        // Failure keeps the typed passwords and shows the server message, or a
                        // fallback if there is none.
                        state.update {
                            it.copy(
                                error = result.message ?: "Failed to change password",
                                isChangingPassword = false,
                            )
                        }
                    }
                }
            }
        }

    private suspend fun loadMoreCatalog(vm: SettingsViewModel, arg2: SettingsUiState) {
            val state = vm.state
            // The captured snapshot supplies both the item count sent with the request and the
            // list that the new page is joined to.
            val currentItems = arg2.shopCatalog
            val currentTab = arg2.shopKind
            state.update { it.copy(isLoadingMoreShop = true) }
            // The "sticker" tab loads from the sticker repository, and every other tab goes to the
            // shop repository with the tab name.
            val result = if (currentTab == "sticker") {
                vm.stickerRepository.loadCatalog(15, currentItems.size, true)
            } else {
                vm.shopRepository.loadCatalog(15, currentItems.size, currentTab)
            }
            // distinctBy keeps the first item for each id, so loaded items win over duplicates in
            // the new page: [1, 2, 3] plus [3, 4] gives [1, 2, 3, 4] with the old 3. Owned items
            // are replaced only on the "avatar_frame" tab. Assets are cached after the state
            // update.
            result.fold(
                onSuccess = { data ->
                    val combined = currentItems + data.catalog
                    val deduped = combined.distinctBy { it.id }
                    state.update { latest ->
                        latest.copy(
                            coins = data.coins,
                            shopCatalog = deduped,
                            shopOwned = if (currentTab == "avatar_frame") data.owned else latest.shopOwned,
                            isLoadingMoreShop = false,
                            shopCatalogHasMore = data.catalogHasMore,
                            shopCatalogTotal = data.catalogTotal,
                            error = latest.error.takeIf { e -> e != vm.loadMoreShopError }, // a load more that goes through drops its own failure
                        )
                    }
                    vm.cacheCatalogAssets(data.catalog)
                },
                onFailure = { error ->
                    vm.loadMoreShopError = error.message ?: "Failed to load more"
                    state.update {
                        // The message is kept in loadMoreShopError so that a later successful load
                        // can recognize this exact error and clear it.
                        it.copy(error = vm.loadMoreShopError, isLoadingMoreShop = false)
                    }
                },
            )
        }

    private suspend fun loadOwnedShopItems(owned: BffShopOwnedResponse) {
                    // Owned items are de-duplicated by id. An empty list skips all preloading.
                    val allOwned = owned.owned.distinctBy { it.id }
                    if (allOwned.isNotEmpty()) {
                        // Pairs each resolvable asset URL with its item id and drops items whose
                        // URL does not resolve. Nothing is preloaded when no pair is left.
                        val urls = allOwned.mapNotNull { item -> resolveAssetUrl(item.assetUrl)?.let { it to item.id } }
                        if (urls.isNotEmpty()) preloadFrameAssets(urls)
                    }
                }

    private suspend fun loadStorageInfo(vm: SettingsViewModel) {
            val storage = vm.storage
            val state = vm.state
            // The flag is cleared in both the success and the failure update.
            state.update { it.copy(isLoadingStorage = true) }
            try {
                // Both queries run one after the other. A failure in either one discards both
                // results and shows a single generic error.
                val storageInfo = storage.getStorageInfo()
                val downloadInfo = storage.getDownloadStorageInfo()
                state.update {
                    it.copy(storageInfo = storageInfo, downloadStorageInfo = downloadInfo, isLoadingStorage = false)
                }
            } catch (e: Exception) {
                state.update { it.copy(error = "Could not load storage info", isLoadingStorage = false) }
            }
        }

    private suspend fun saveUserSettings(vm: SettingsViewModel, s: UserSettings) {
        // Delegates to the view model's saveSettings with the captured settings.
        vm.saveSettings(s)
    }

    private suspend fun saveEquippedFrame(userId: String, profile: UserProfile) {
        // Stores the profile's equipped frame id under the userId taken from argument.
        FrameCache.setEquippedFrame(userId, profile.equippedFrameItemId)
    }
}
