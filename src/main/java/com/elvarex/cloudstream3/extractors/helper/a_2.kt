package com.elvarex.cloudstream3.extractors.helper

import anime.ui.AppStrings
import androidx.compose.foundation.lazy.LazyListState

/** Several no-argument lambdas that R8 merged into one class; [mode] picks the body. */
class a_2(val mode: Int) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        // LocalAppStrings with no provider above it: the English base table.
        14 -> AppStrings.englishStrings
        // The first state rememberLazyListState keeps: first item, no scroll offset.
        24 -> LazyListState(0, 0)
        // Mode 10 and the rest: a callback with nothing to do.
        else -> Unit
    }
}
