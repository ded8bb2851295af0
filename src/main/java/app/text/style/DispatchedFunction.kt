/*
 * Handles a four-argument callback in two ways chosen by kind, both working on the untyped target
 * and arguments. Kind 0 resolves a typeface through the target's font provider and stores any
 * result that is not loaded in its font cache. Any other kind looks up saved progress for an
 * episode and navigates to the watch route with offline query parameters.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.text.style

import app.chat.LocalProgressEntry
import app.chat.LocalProgressStore
import android.graphics.Typeface
import android.support.v4.media.session.n_2
import androidx.compose.ui.text.font.FontWeight
import j3.FontProviderImpl
import j3.FontResultLoaded
import j3.FontStyleSpec
import j3.FontWeightSpec
import j3.ResourceContext
import navigation.Navigator
import ok.OnIndexChange
import qi.UrlEncoder
import j3.resolve
import j3.weight
import j3.style
import j3.typeface
import android.support.v4.media.session.u

/**
 * Four-argument callback that either resolves a typeface (kind 0) or opens the offline watch route.
 */
class DispatchedFunction(
    val kind: Int,
    val target: Any?,
) : kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Each branch casts target and p1 to p4 to its own types, so a wrong kind or argument type
     * fails with a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> return run {
        val chat = target as AiChatService
        val ctx = p1 as ResourceContext
        val families = p2 as FontWeight
        val weight = p3 as FontWeightSpec
        val style = p4 as FontStyleSpec
        val result = (chat.fontProvider as FontProviderImpl).resolve(ctx, families, weight.weight, style.style)
        // A loaded result supplies its typeface directly and leaves the cache unchanged.
        if (result is FontResultLoaded) result.typeface as Typeface
        else {
            // Non-final results are chained onto the cache so later changes can be tracked
            val key = n_2(result, chat.fontCache)
            // The new wrapper holds the previous cache value, so the font cache grows one link per
            // non-loaded result.
            chat.fontCache = key
            key.u as Typeface
        }
    }
            else -> {
                val navigator = target as Navigator
                val slug = p1 as String
                val episode = p2 as Int
                val offlinePath = p3 as String
                val offlineTitle = p4 as String
                val progressKey = LocalProgressStore.key(slug, "ep-$episode")
                val entry: LocalProgressEntry? = LocalProgressStore.loadAll()[progressKey]
                // Positions below 1.0 and missing entries give no resume point; for example, 0.4
                // is dropped but 12.5 is kept.
                val resumeAt = entry?.currentTime?.takeIf { it >= 1.0 }
                val query = buildString {
                    val parts = mutableListOf<String>()
                    parts += "offlinePath=${UrlEncoder.encode(offlinePath, false)}"
                    parts += "offlineTitle=${UrlEncoder.encode(offlineTitle, false)}"
                    if (resumeAt != null) parts += "resumeAt=$resumeAt"
                    if (parts.isNotEmpty()) append("?").append(parts.joinToString("&"))
                }
                // For slug "abc" and episode 3, this gives
                // "watch/abc/3?offlinePath=…&offlineTitle=…&resumeAt=12.5".
                navigator.navigate("watch/$slug/$episode$query")
                return Unit
            }
        }
    }
}
