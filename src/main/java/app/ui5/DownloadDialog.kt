package app.ui5

import androidx.compose.runtime.MutableState

// The members of the download dialog's file (DownloadDialogKt) that callers reach; the downloads part adds its own.

/** The setter of a `var x: Long by state` delegate, which the compiler outlines. */
fun setLongState(state: MutableState<Long>, value: Long) {
    state.value = value
}

/** The "Cancel" label of a button's row (the picker's dismiss buttons below and EpisodeListBar's). */
internal object CancelLabel : (androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.layout.RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        val label: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.material3.Text("Cancel") }
        @Suppress("UNCHECKED_CAST")
        (label as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/** The extension-match picker's dismiss button label on the details screen (ResultsContent 0, ClearCacheAction cancels the pick). */
@JvmField
val buttonContent = androidx.compose.runtime.internal.composableLambdaInstance(-1590391545, false, CancelLabel)

