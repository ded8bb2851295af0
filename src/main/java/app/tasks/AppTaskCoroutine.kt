package app.tasks

import androidx.compose.runtime.MutableState
import app.extensions.ExtensionManager
import app.extensions.ExtensionSource
import core.AppServices
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The settings' extension row tasks (launched per source):
 * - [ExtensionSource] uninstall with its exit animation (app.settings.ExtensionUninstallAction): the confirm dialog
 *   closes, the row animates while the manager uninstalls, then leaves the list; a refused uninstall leaves it shown.
 * - the source's test (app.settings.SourceCollectorAction): [store] holds the source while the report is built,
 *   [cache] the report the manager returns.
 */
class AppTaskCoroutine private constructor(
    private val key: String?,
    private val animationState: MutableState<Boolean>?,
    private val visibleState: MutableState<Boolean>?,
    private val dialogState: MutableState<Boolean>?,
    private val manager: ExtensionManager?,
    private val store: MutableState<Any?>?,
    private val cache: MutableState<Any?>?,
    private val source: ExtensionSource,
) : suspend (CoroutineScope) -> Unit {

    constructor(
        key: String,
        animationState: MutableState<Boolean>,
        visibleState: MutableState<Boolean>,
        dialogState: MutableState<Boolean>,
        manager: ExtensionManager,
        source: ExtensionSource,
        continuation: Continuation<*>?,
    ) : this(key, animationState, visibleState, dialogState, manager, null, null, source)

    constructor(store: MutableState<Any?>, cache: MutableState<Any?>, source: ExtensionSource, continuation: Continuation<*>?) :
        this(null, null, null, null, null, store, cache, source)

    override suspend fun invoke(scope: CoroutineScope) {
        if (manager != null) {
            dialogState!!.value = false
            animationState!!.value = true
            try {
                manager.uninstall(source)
                visibleState!!.value = false
            } catch (e: Exception) {
                println("[Extensions] uninstall of $key failed: ${e.message}")
            } finally {
                animationState.value = false
            }
        } else {
            store!!.value = source
            try {
                cache!!.value = runCatching { AppServices.extensionManager().test(source) }
                    .getOrElse { it.message ?: "Test failed" }
            } finally {
                store.value = null
            }
        }
    }
}
