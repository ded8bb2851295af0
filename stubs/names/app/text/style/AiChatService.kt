// Join: app.text.style.AiChatService hands on to Compose's androidx.compose.ui.text.AndroidParagraphIntrinsics (fontProvider = fontFamilyResolver, fontCache = its private resolvedTypefaces, read and set by reflection).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")
package app.text.style

import android.support.v4.media.session.n_2
import androidx.compose.ui.text.AndroidParagraphIntrinsics

typealias AiChatService = AndroidParagraphIntrinsics

val AiChatService.fontProvider get() = fontFamilyResolver

private val resolvedTypefaces = AndroidParagraphIntrinsics::class.java.getDeclaredField("resolvedTypefaces").apply { isAccessible = true }

var AiChatService.fontCache: n_2?
    get() = resolvedTypefaces.get(this) as n_2?
    set(value) = resolvedTypefaces.set(this, value)
