package app.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.datastore.preferences.core.edit
import app.chat.AnilistTokenTask
import app.chat.MalTokenTask
import app.chat.MediaActionLambda
import app.chat.SuspendTask2
import app.chat2.ChatViewModel
import app.navigation2.AnimePrefs
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/** Pushes the local integrations, then signals that the auth flow is done. */
private suspend fun pushIntegrationsAndFinish() {
    AnimePrefs.integrations().pushLocalIntegrations()
    AnimePrefs.authDone.setDone(Unit)
}

/** Waits [delayMs], then requests focus on [focus] if the scope is still active. */
internal suspend fun CoroutineScope.delayThenFocus(focus: z1.w_2, delayMs: Long) {
    delay(delayMs)
    if (isActive) tryRequestFocus(focus)
}

/**
 * Counts the cooldown down to zero, publishing the seconds left once per second,
 * then clears the banner and the countdown.
 */
suspend fun delayCounter(viewModel: ChatViewModel, durationMs: Long) {
    var remaining = durationMs
    while (remaining > 0L) {
        val nextSecondsLeft = ((remaining + 999) / 1000).toInt()
        setCooldownSecondsLeft(viewModel, nextSecondsLeft)
        delay(1000L)
        remaining -= 1000
    }
    while (true) {
        val prev = viewModel.mutableState.value
        // The banner is the cooldown's "Wait Ns before sending again" line (the state's error).
        val next = prev.copy(error = null, cooldownSecondsLeft = 0)
        if (viewModel.mutableState.compareAndSet(prev, next)) break
    }
}

private fun setCooldownSecondsLeft(vm: ChatViewModel, v: Int) {
    while (true) {
        val prev = vm.mutableState.value
        val next = prev.copy(cooldownSecondsLeft = v)
        if (vm.mutableState.compareAndSet(prev, next)) break
    }
}

/** Animates [holder] to [target] with the spec [config]. */
internal suspend fun animateToTarget(holder: Animatable<IntSize, AnimationVector2D>, target: Long, config: AnimationSpec<IntSize>) {
    val endReason = holder.animateTo(r3.l_2(target), config).endReason
    endReason == AnimationEndReason.BoundReached
}

/** Invokes the start callback [node] with [position]. */
internal suspend fun CoroutineScope.dispatchStart(node: suspend CoroutineScope.(Offset) -> Unit, position: Long) {
    node(this, a2.b_2(position))
}

/**
 * Handles an auth deep link: stores the tokens for the provider named by the host,
 * tries to store the linked account too (failures are ignored), then pushes the
 * integrations and signals completion. The "-linked" hosts restore the integrations instead.
 */
suspend fun saveAuth(uri: Uri) {
    val host = uri.host ?: return
    when (host) {
        "anilist" -> {
            val token = uri.getQueryParameter("access_token") ?: return
            val expiresIn = uri.getQueryParameter("expires_in")?.toLongOrNull() ?: 0L
            val pim = AnimePrefs.settings()
            pim.store.edit(AnilistTokenTask(token, expiresIn, null))
            try {
                val username = AnimePrefs.authTokenSource().readAnilistToken()
                if (username != null) pim.store.edit(MediaActionLambda(username, 1, null))
            } catch (e: Exception) {
            }
            pushIntegrationsAndFinish()
        }

        "anilist-linked" -> {
            AnimePrefs.integrations().restoreIntegrations()
            AnimePrefs.authDone.setDone(Unit)
        }

        "mal" -> {
            val token = uri.getQueryParameter("access_token") ?: return
            val refresh = uri.getQueryParameter("refresh_token") ?: ""
            val expiresIn = uri.getQueryParameter("expires_in")?.toLongOrNull() ?: 0L
            val pim = AnimePrefs.settings()
            pim.store.edit(MalTokenTask(token, refresh, expiresIn, null, 1))
            try {
                val username = AnimePrefs.authTokenSource().readMalToken()
                if (username != null) pim.store.edit(MediaActionLambda(username, 2, null))
            } catch (e: Exception) {
            }
            pushIntegrationsAndFinish()
        }

        "lunar" -> {
            val token = uri.getQueryParameter("access_token") ?: return
            val refresh = uri.getQueryParameter("refresh_token") ?: ""
            val expiresIn = uri.getQueryParameter("expires_in")?.toLongOrNull() ?: 0L
            val pim = AnimePrefs.settings()
            pim.saveLunarToken(token, refresh, expiresIn)
            try {
                val profile = AnimePrefs.authTokenSource().lunarProfile(token)
                if (profile != null) pim.store.edit(SuspendTask2(profile.username, profile.userId, null, 0))
            } catch (e: Exception) {
            }
            pushIntegrationsAndFinish()
        }

        "mal-linked" -> {
            AnimePrefs.integrations().restoreIntegrations()
            AnimePrefs.authDone.setDone(Unit)
        }
    }
}

/** The auth deep link as the activity launches it: stores what [uri] carries ([saveAuth]). */
class AuthDeepLinkContinuation(val uri: Uri, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        saveAuth(uri)
    }
}
