/*
 * Holds two coroutine bodies meant to run from Compose effects. PayoutRetryCoroutine works on
 * Compose state holders captured at construction: it persists through the repository's DataStore,
 * treats a non-null betIndicator as a pending request, checks MediaHelper, and then calls onPlay
 * with values read at that moment. StagedAnimationCoroutine launches child jobs on the scope it is
 * given and itself suspends only for two fixed delays. As a result, onFinished runs on a fixed
 * schedule whether or not the animations have ended.
 */
package app.ui5

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.edit
import app.chat.LayoutRepository
import app.chat.MediaActionLambda
import app.download.MediaHelper
import app.settings.setFlag
import app.ui3.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Stores the given id, then, if a play request is pending, either flags the missing
 * precondition or starts playback with the current selections and clears the request.
 */
class PayoutRetryCoroutine(
    private val `$this_LaunchedEffect`: LayoutRepository,
    private val `$isTv`: String,
    private val `$betIndicator`: MutableState<Any?>,
    private val `$onPlay`: (String, List<String>, String, Boolean, Map<String, String>, String, Boolean, Any?) -> Unit,
    private val `$betBlocked`: MutableState<Boolean>,
    private val `$useLandscapePlayer`: MutableState<Boolean>,
    private val `$d`: MutableState<String>,
    private val `$translucentPlayer`: MutableState<Set<String>>,
    private val `$fanartBlurDp`: MutableState<String>,
    private val `$wallpaperAnime2`: State<Map<String, String>>,
    private val `$start`: State<String>,
    private val `$tcRadioBetQueued`: MutableState<String>,
    private val `$timelineDub`: MutableState<Any?>,
) {
    /**
     * The DataStore edit is awaited first, so the write completes before any check, and it happens
     * even when no request is pending.
     */
    suspend fun run() {
        `$this_LaunchedEffect`.dataStore.edit(MediaActionLambda(`$isTv`, 6, null))
        // A null betIndicator means nothing is pending, so the method ends after the write.
        if (`$betIndicator`.value == null) return
        // The storage permission is checked before the notification permission. Each failed check sets a flag and returns
        // before betIndicator is cleared, so a later run retries the same request.
        if (!MediaHelper.hasStoragePermission()) { `$betBlocked`.value = true; return }
        if (!MediaHelper.hasNotificationPermission()) { setFlag(`$useLandscapePlayer`, true); return }
        // The seventh argument is true only when tcRadioBetQueued is exactly "dub". The
        // translucentPlayer set is passed as a list in the set's iteration order.
        `$onPlay`(
            `$d`.value, `$translucentPlayer`.value.toList(), `$fanartBlurDp`.value,
            true, `$wallpaperAnime2`.value, `$start`.value,
            `$tcRadioBetQueued`.value == "dub", selectedSubtitleTracks(`$timelineDub` as MutableState<List<String>>, `$translucentPlayer`),
        )
        // The request is cleared only after onPlay returns, so if onPlay throws, the request stays
        // pending.
        `$betIndicator`.value = null
    }
}

/**
 * Runs a two-stage animation: starts all entry animations at once, after 4200 ms starts the
 * exit animations, and 450 ms later calls [onFinished].
 */
class StagedAnimationCoroutine(
    private val onFinished: () -> Unit,
    private val first: Animatable<Float, AnimationVector1D>,
    private val second: Animatable<Float, AnimationVector1D>,
    private val third: Animatable<Float, AnimationVector1D>,
    private val fourth: Animatable<Float, AnimationVector1D>,
    private val fifth: Animatable<Float, AnimationVector1D>,
    private val sixth: Animatable<Float, AnimationVector1D>,
    private val seventh: Animatable<Float, AnimationVector1D>,
    private val eighth: Animatable<Float, AnimationVector1D>,
    private val ninth: Animatable<Float, AnimationVector1D>,
    private val tenth: Animatable<Float, AnimationVector1D>,
    private val eleventh: Animatable<Float, AnimationVector1D>,
) {
    /**
     * Each launch returns at once, so all eight entry jobs start together. Within a single launch,
     * the two animations run one after the other, such as third and then fourth.
     */
    suspend fun run(scope: CoroutineScope) {
        scope.launch { first.animateTo(1f) }
        scope.launch { second.animateTo(1f) }
        scope.launch { third.animateTo(1f); fourth.animateTo(1f) }
        scope.launch { fifth.animateTo(1f); sixth.animateTo(1f) }
        scope.launch { seventh.animateTo(1f) }
        scope.launch { eighth.animateTo(1f) }
        scope.launch { ninth.animateTo(1f); tenth.animateTo(1f) }
        scope.launch { eleventh.animateTo(1f) }
        // Exits start 4200 ms after entry, and onFinished runs at 4650 ms. Only second, ninth,
        // eleventh and third return to 0; the others keep their entry value.
        delay(4200L)
        scope.launch { second.animateTo(0f) }
        scope.launch { ninth.animateTo(0f) }
        scope.launch { eleventh.animateTo(0f) }
        scope.launch { third.animateTo(0f) }
        delay(450L)
        onFinished()
    }
}
