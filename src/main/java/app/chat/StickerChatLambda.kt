/*
 * Bundles many suspend bodies into one callable class: invoke switches on caseIndex and passes its
 * parameter, cast to the type that case expects, to one private method. Each body reads its inputs
 * from receiver, argument and the four saved slots by position and casts them. The secondary
 * constructors fill those slots in different patterns, so a caller must put the right objects in
 * the slots the chosen case reads, or a ClassCastException follows at run time. The bodies stream
 * AI chat events, read network responses, run repository, account, room and sticker-shop actions
 * against Compose state holders, and serialise mutations behind a lock.
 */
package app.chat

import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.lifecycle.LifecycleOwner

import app.background.SessionSyncLambda
import app.di.ServiceLocator
import app.extensions.RepositoryManager
import app.launcher.BackgroundServiceStarter
import app.main.MainViewModel
import app.mapper.ShopMapper
import app.services.BackgroundService
import app.session.SessionObserver
import app.settings.RepositoryStoreLambda
import app.sync.SessionSyncManager
import app.watchtogether.WatchTogetherApi

import com.gallavex.belvirel.data.models.AiChatAnimeCard
import com.gallavex.belvirel.data.models.SessionCheckResult
import com.gallavex.belvirel.data.models.Sticker
import com.gallavex.belvirel.data.models.W2gRoomCreateRequest

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.isSuccess
import io.ktor.utils.io.readUTF8Line

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Several suspend lambdas sharing one class; [caseIndex] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
class StickerChatLambda private constructor(
     val caseIndex: Int,
     var receiver: Any?,
     val argument: Any?,
) : suspend (Any?) -> Any? {
    /**
     * Which saved slot holds what is fixed per case; for example, case 12 reads the repository
     * from savedA, the loading flag from savedB, the error from savedC and the sticker list from
     * savedD.
     */
    var savedA: Any? = null
    var savedB: Any? = null
    var savedC: Any? = null
    var savedD: Any? = null

    /**
     * Selects case 0 with the repository as receiver and the collector as argument; all four saved
     * slots stay null.
     */
    constructor(repository: AiChatRepository, collector: FlowCollector<*>) : this(0, repository, collector)

    /**
     * Fills all four saved slots, and the caller supplies caseIndex, so the same shape serves any
     * case that needs all six values.
     */
    constructor(
        savedA: Any?,
        savedB: Any?,
        savedC: Any?,
        savedD: MutableState<*>,
        receiver: MutableState<*>,
        argument: MutableState<*>,
        caseIndex: Int,
    ) : this(caseIndex, receiver, argument) {
        this.savedA = savedA
        this.savedB = savedB
        this.savedC = savedC
        this.savedD = savedD
    }

    /**
     * Leaves savedA and savedD null, so only a case that never reads them should be built this
     * way.
     */
    constructor(
        savedB: Any?,
        savedC: Any?,
        receiver: Any?,
        argument: Any?,
        caseIndex: Int,
    ) : this(caseIndex, receiver, argument) {
        this.savedB = savedB
        this.savedC = savedC
    }

    /**
     * Leaves savedD null.
     */
    constructor(
        savedA: Any?,
        savedB: Any?,
        savedC: Any?,
        receiver: Any?,
        argument: Any?,
        caseIndex: Int,
    ) : this(caseIndex, receiver, argument) {
        this.savedA = savedA
        this.savedB = savedB
        this.savedC = savedC
    }

    /**
     * Case 4 keeps the view model in argument and has no receiver.
     */
    constructor(viewModel: MainViewModel) : this(4, null, viewModel)

    /**
     * Case 6 keeps the mutex as receiver and the block to run as argument; case 8 below uses the
     * same layout for the other mutex type.
     */
    constructor(mutatorMutex: u.l0_2, block: suspend () -> Any?) : this(6, mutatorMutex, block)

    constructor(mutatorMutex: w.m1_2, block: suspend () -> Any?) : this(8, mutatorMutex, block)

    /**
     * Any caseIndex outside 0 to 12 falls through to buySticker.
     */
    override suspend fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> streamAiChat(p1 as HttpResponse)
            1 -> readNetworkResponse(p1 as k9.s_2)
            2 -> updateStoreAndAddRepository()
            3 -> addRepository()
            4 -> refreshAccounts()
            5 -> launchForLatest(p1 as CoroutineScope)
            6 -> mutateExclusively(p1 as CoroutineScope)
            7 -> runRecomposer(p1 as CoroutineScope)
            8 -> mutateInternal(p1 as CoroutineScope)
            9 -> onSessionChecked()
            10 -> detectTaps(p1 as CoroutineScope)
            11 -> createRoom()
            12 -> loadStickers()
            else -> buySticker()
        }
    }

    private suspend fun streamAiChat(response: HttpResponse): Any {
        val repository = receiver as AiChatRepository
        val collector = argument as FlowCollector<Any?>
        // Both reads of the error body swallow their exceptions, so a 429 response whose body is
        // not JSON with an "error" field is thrown as "AI chat error (429)".
        if (!response.status.isSuccess()) {
            var errorBody = ""
            try {
                errorBody = response.body<String>()
            } catch (e: Exception) {
            }
            val errorMessage =
                try {
                    repository.json.parseToJsonElement(errorBody).jsonObject["error"]?.jsonPrimitive?.content
                } catch (e: Exception) {
                    null
                }
            throw Exception(errorMessage ?: "AI chat error (${response.status.value})")
        }

        val channel = response.bodyAsChannel()
        val fullText = StringBuilder()
        var animeCard: AiChatAnimeCard? = null
        // Server-sent events: each "data:" line carries either an anime card or a text token
        while (!channel.isClosedForRead) {
            // readUTF8Line gives null at end of stream, which ends the loop like a closed channel
            // does.
            val line = channel.readUTF8Line(Int.MAX_VALUE) ?: break
            if (!line.startsWith("data:")) continue
            val data = line.removePrefix("data:").trim()
            // The "[DONE]" sentinel ends reading normally, so the done event below is still
            // emitted.
            if (data == "[DONE]") break
            // A data line that fails to parse is skipped with continue rather than ending the
            // stream.
            val emitted: Any = try {
                val event = repository.json.parseToJsonElement(data).jsonObject
                val anime = event["anime"]
                // An "anime" key wins over a "token" key in the same event, and the last card
                // decoded is carried into the done event.
                if (anime != null) {
                    animeCard = repository.json.decodeFromJsonElement<AiChatAnimeCard?>(anime)
                    AiChatAnimeEvent(animeCard!!)
                } else {
                    val token = event["token"]?.jsonPrimitive?.content
                    // A missing or empty token emits nothing and adds nothing to the full text.
                    if (token.isNullOrEmpty()) continue
                    fullText.append(token)
                    AiChatTokenEvent(token)
                }
            } catch (e: Exception) {
                continue
            }
            collector.emit(emitted)
        }
        // The done event carries every token joined in order; tokens "Hel" and "lo" give "Hello".
        collector.emit(AiChatDoneEvent(fullText.toString(), animeCard))
        return Unit
    }

    /**
     * snapshot and cacheResponse are shared Ref boxes, so what this body writes into them stays
     * visible to the code that created them; it returns a result tagged NETWORK, or null when
     * there is neither a snapshot nor a non-empty body.
     */
    private suspend fun readNetworkResponse(response: k9.s_2): Any? {
        val snapshot = savedB as Ref.ObjectRef<c9.g_2?>
        val fetcher = savedC as k9.p_2
        val cacheResponse = receiver as Ref.ObjectRef<k9.s_2?>
        // The value returned here replaces snapshot.element, and a non-null value selects the
        // snapshot branch.
        snapshot.element = k9.p_2.c(fetcher, snapshot.element, cacheResponse.element, response)
        val writtenSnapshot = snapshot.element
        if (writtenSnapshot != null) {
            cacheResponse.element = fetcher.i(writtenSnapshot)
            val source = fetcher.h(snapshot.element!!)
            val mimeType = k9.p_2.f(fetcher.a, cacheResponse.element?.d?.a())
            return d9.i_2(source, mimeType, b9.h.NETWORK)
        }
        // No snapshot could be read, so fall back to the response body if it is not empty
        val body = response.e ?: throw IllegalStateException("body == null")
        val buffer = va.a_2.E(body)
        if (buffer.s > 0L) {
            val source = t8.a_2.b(buffer, fetcher.e())
            val mimeType = k9.p_2.f(fetcher.a, response.d.a())
            return d9.i_2(source, mimeType, b9.h.NETWORK)
        }
        return null
    }

    /**
     * Sets loading and clears the error before the work, so the UI shows progress at once; the
     * input is trimmed before it is added.
     */
    private suspend fun updateStoreAndAddRepository(): Any {
        val manager = savedA as RepositoryManager
        val isLoading = savedC as MutableState<Boolean>
        val error = savedD as MutableState<String?>
        isLoading.value = true
        error.value = null
        try {
            manager.store.update(RepositoryStoreLambda(manager, 23))
            // The input is cleared and the savedB callback runs only after both the store update
            // and the add succeed.
            manager.addRepository((receiver as MutableState<String>).value.trim())
            (argument as MutableState<String>).value = ""
            (savedB as () -> Unit).invoke()
        } catch (e: Throwable) {
            // Walks the cause chain to its deepest throwable; a wrapper around
            // IOException("timeout") shows "timeout", and a blank message falls back to the class
            // name, then to fixed text.
            val rootCause = generateSequence(e) { it.cause }.last()
            error.value = rootCause.message?.takeIf { it.isNotBlank() }
                ?: rootCause::class.simpleName
                ?: "Failed to add repository"
        } finally {
            // The finally block clears loading on success and on failure alike.
            isLoading.value = false
        }
        return Unit
    }

    /**
     * Unlike case 2, this body neither sets loading to true nor clears the error first, and it
     * adds savedB without trimming; it only resets the flag at the end.
     */
    private suspend fun addRepository(): Any {
        val isLoading = argument as MutableState<Boolean>
        try {
            (savedA as RepositoryManager).addRepository(savedB as String)
            (savedD as MutableState<String>).value = ""
            (savedC as () -> Unit).invoke()
        } catch (e: Throwable) {
            val rootCause = generateSequence(e) { it.cause }.last()
            (receiver as MutableState<String?>).value = rootCause.message?.takeIf { it.isNotBlank() }
                ?: rootCause::class.simpleName
                ?: "Failed to add repository"
        } finally {
            isLoading.value = false
        }
        return Unit
    }

    /**
     * Syncs accounts only while the session state is Valid, but always rereads the stored tokens
     * and names, so the UI state is refreshed even without a sync.
     */
    private suspend fun refreshAccounts(): Any {
        val viewModel = argument as MainViewModel
        val preferences = viewModel.accountPreferences
        if (viewModel.sessionManager.sessionState.value is SessionCheckResult.Valid) {
            viewModel.accountSync.syncAccounts()
        }
        val primaryToken = preferences.getPrimaryAccountToken()
        val secondaryToken = preferences.getSecondaryAccountToken()
        val tertiaryToken = preferences.getTertiaryAccountToken()
        val primaryAccountName = preferences.getPrimaryAccountName()
        val secondaryAccountName = preferences.getSecondaryAccountName()
        val tertiaryAccountName = preferences.getTertiaryAccountName()
        // Each linked flag is just whether its token is non-null; the names are copied as read,
        // nulls included.
        viewModel.uiStateFlow.update {
            it.copy(
                isPrimaryAccountLinked = primaryToken != null,
                primaryAccountName = primaryAccountName,
                isSecondaryAccountLinked = secondaryToken != null,
                secondaryAccountName = secondaryAccountName,
                isTertiaryAccountLinked = tertiaryToken != null,
                tertiaryAccountName = tertiaryAccountName,
            )
        }
        return Unit
    }

    /**
     * Loops until the channel is closed. Each received value may be replaced by one more queued
     * value: with a, b and c queued, a is dropped, b is launched, and then c is launched. Jobs
     * launched earlier are not cancelled here.
     */
    private suspend fun launchForLatest(scope: CoroutineScope): Any {
        val channel = savedB as Channel<Any?>
        for (received in channel) {
            // Skip ahead to the newest pending value, if there is one
            val latest = channel.tryReceive().getOrNull() ?: received
            scope.launch(
                block = StickerChatLaunchLambda(
                    latest,
                    savedC as u.b_2,
                    receiver as MutableState<*>,
                    argument as MutableState<*>,
                    null,
                    29,
                ) as suspend CoroutineScope.() -> Unit,
            )
        }
        return Unit
    }

    /**
     * Installs a new mutator for this coroutine's Job, cancels the one it replaced, and then runs
     * the block under the lock. The !! needs a Job in the scope's context.
     */
    private suspend fun mutateExclusively(scope: CoroutineScope): Any? {
        val mutatorMutex = receiver as u.l0_2
        val mutator = u.k0_2(scope.coroutineContext[Job]!!)
        val currentMutator = mutatorMutex.a
        // Replace the running mutation, cancelling it, before taking the lock
        while (true) {
            val oldMutator = currentMutator.get()
            if (oldMutator != null && u.i0_2.Default < u.i0_2.Default) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (currentMutator.compareAndSet(oldMutator, mutator)) {
                oldMutator?.let { it.a.cancel(u.j0_2("Mutation interrupted")) }
                break
            }
        }
        // The lock is held for the whole block, so this block waits until the replaced mutation
        // has finished and released it.
        return mutatorMutex.b.withLock {
            try {
                (argument as suspend () -> Any?).invoke()
            } finally {
                // The slot is cleared only if it still holds this mutator, so a newer mutator
                // installed meanwhile is kept.
                currentMutator.compareAndSet(mutator, null)
            }
        }
    }

    /**
     * When a motion duration scale is present, passes the flow's current value to
     * motionDurationScale.r.i and then each emitted value from a launched collector.
     * runRecomposeAndApplyChanges suspends until the recomposer stops.
     */
    private suspend fun runRecomposer(scope: CoroutineScope): Any {
        val observer = receiver as v2.t2_2
        val lifecycleOwner = savedC as LifecycleOwner
        var durationScaleJob: Job? = null
        try {
            val motionDurationScale = (savedA as Ref.ObjectRef<v2.x1_2?>).element
            durationScaleJob =
                if (motionDurationScale != null) {
                    val scaleFlow = v2.v2_2.a((argument as View).context.applicationContext)
                    motionDurationScale.r.i(scaleFlow.value)
                    scope.launch { scaleFlow.collect { motionDurationScale.r.i(it) } }
                } else {
                    null
                }
            (savedB as Recomposer).runRecomposeAndApplyChanges()
        } finally {
            // The collector is a child of scope, so it is cancelled here; the lifecycle observer
            // is removed even when the recomposer throws.
            durationScaleJob?.cancel()
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
        return Unit
    }

    /**
     * Same shape as case 6, but installing the Default-priority mutator is left to w.m1_2.a; the
     * slot is likewise cleared only if it still holds this mutator.
     */
    private suspend fun mutateInternal(scope: CoroutineScope): Any? {
        val mutatorMutex = receiver as w.m1_2
        val mutator = w.l1_2(w.j1_2.Default, scope.coroutineContext[Job]!!)
        w.m1_2.a(mutatorMutex, mutator)
        return mutatorMutex.b.withLock {
            try {
                (argument as suspend () -> Any?).invoke()
            } finally {
                mutatorMutex.a.compareAndSet(mutator, null)
            }
        }
    }

    /**
     * Does nothing unless the session check result is Valid. Otherwise it starts a session sync on
     * the sync manager's scope and notifies the observer, then starts or stops the background
     * service by the enabled flag and pushes the enabled flag, the receiver flag, the argument
     * number and false.
     */
    private suspend fun onSessionChecked(): Any {
        val enabledState = savedD as MutableState<Boolean>
        if ((savedC as MutableState<SessionCheckResult?>).value is SessionCheckResult.Valid) {
            val syncManager = savedA as SessionSyncManager
            syncManager.scope.launch(
                block = SessionSyncLambda(syncManager, null) as suspend CoroutineScope.() -> Unit,
            )
            (savedB as SessionObserver).onSessionValid()
            if (enabledState.value) {
                BackgroundServiceStarter.start()
            } else {
                BackgroundService.stop()
            }
            ServiceLocator.settingsSync().push(
                enabledState.value,
                (receiver as MutableState<Boolean>).value,
                (argument as MutableState<Int>).value,
                false,
            )
        }
        return Unit
    }

    /**
     * Hands scope, savedB (a three-argument function), three one-argument functions and a press
     * scope built from the pointer scope to y.d3_2.f, which does the work.
     */
    private suspend fun detectTaps(scope: CoroutineScope): Any {
        val pointerScope = savedA as o2.y_2
        val pressScope = y.t1_2(pointerScope)
        y.d3_2.f(
            pointerScope,
            y.z2_2(
                scope,
                savedB as Function3<*, *, *, *>,
                savedC as Function1<*, *>,
                receiver as Function1<*, *>,
                argument as Function1<*, *>,
                pressScope,
                null,
            ),
        )
        return Unit
    }

    /**
     * Only the room name is trimmed; a blank optional field, such as "  ", is sent as null.
     */
    private suspend fun createRoom(): Any {
        val roomName = (savedC as MutableState<String>).value.trim()
        val optionalField = (savedD as MutableState<String>).value
        val request = W2gRoomCreateRequest(roomName, optionalField.ifBlank { null })
        // The receiver flag is set false whatever the outcome; a non-null room id goes to the
        // callback, and a null id sets the error text.
        val roomId = (savedA as WatchTogetherApi).createRoom(request)
        (receiver as MutableState<Boolean>).value = false
        if (roomId != null) {
            (savedB as (String) -> Unit).invoke(roomId)
        } else {
            (argument as MutableState<String?>).value = "Failed to create room"
        }
        return Unit
    }

    /**
     * Loading is set and the error cleared up front, and loading is reset in both the success and
     * failure branches.
     */
    private suspend fun loadStickers(): Any {
        val isLoading = savedB as MutableState<Boolean>
        val error = savedC as MutableState<String?>
        isLoading.value = true
        error.value = null

        // On success the catalog is mapped to stickers, and the coin count and premium flag are
        // replaced by the server's values.
        val result = (savedA as StickerShopRepository).getShopMe()
        result
            .onSuccess { shopData ->
                (savedD as MutableState<List<Sticker>>).value = shopData.catalog.map { ShopMapper.toSticker(it) }
                (receiver as MutableIntState).intValue = shopData.coins
                (argument as MutableState<Boolean>).value = shopData.isPremium
                isLoading.value = false
            }.onFailure { exception ->
                error.value = exception.message ?: "Failed to load stickers"
                isLoading.value = false
            }
        return Unit
    }

    /**
     * purchasingId marks the sticker being bought, so the UI can tell which item is busy, and it
     * is cleared in both branches.
     */
    private suspend fun buySticker(): Any {
        val sticker = savedA as Sticker
        val purchasingId = savedC as MutableState<String?>
        val error = savedD as MutableState<String?>
        purchasingId.value = sticker.id
        error.value = null

        val result = (savedB as StickerShopRepository).purchaseSticker(sticker.id)
        result
            .onSuccess { response ->
                val purchased = ShopMapper.toSticker(response.item)
                (receiver as MutableIntState).intValue = response.coins
                val stickers = argument as MutableState<List<Sticker>>
                // Replaces only the entry with the same id; buying b from [a, b, c] gives [a, b',
                // c], and the coins are set to the server's balance.
                stickers.value = stickers.value.map { if (it.id == purchased.id) purchased else it }
                purchasingId.value = null
            }.onFailure { exception ->
                error.value = exception.message ?: "Failed to buy sticker"
                purchasingId.value = null
            }
        return Unit
    }
}
