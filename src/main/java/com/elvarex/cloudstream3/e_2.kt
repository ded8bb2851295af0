package com.elvarex.cloudstream3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler

/**
 * R8-merged click callbacks; [kind] picks the case. 28: the in-app notification's button opens its http(s) link
 * (when it has one) and closes the notification. Other parts add their cases with their screens.
 */
class e_2(private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) : () -> Unit {
    /** The form with [kind] first (HomeScreenLambda's watch route, kind 27: home, details and navigation). */
    constructor(kind: Int, a: Any?, b: Any?, c: Any?) : this(a, b, c, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            28 -> {
                val url = a as String?
                if (url != null) (b as UriHandler).openUri(url)
                (c as MutableState<Any?>).value = null
            }
        }
    }
}
