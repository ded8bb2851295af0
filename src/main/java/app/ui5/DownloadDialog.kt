package app.ui5

import androidx.compose.runtime.MutableState

// The members of the download dialog's file (DownloadDialogKt) that callers reach; the downloads part adds its own.

/** The setter of a `var x: Long by state` delegate, which the compiler outlines. */
fun setLongState(state: MutableState<Long>, value: Long) {
    state.value = value
}
