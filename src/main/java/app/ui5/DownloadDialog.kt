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


/**
 * The download dialog (ActionContent restarts it): [title] over [subtitle], the episode [progress] of [total] with a
 * bar, the [bytes] written so far, the [status] line and the target [path]; its button runs [onDismiss].
 * [repository], [serverList], [selectedIndex] and [onSelect] are taken as the caller passes them: nothing shows what
 * they draw.
 */
fun DownloadDialog(
    title: String, subtitle: String, progress: Int, total: Int, bytes: Long, status: String, path: String,
    repository: app.chat.AnimeDetailsRepository, serverList: app.sync.ServerList, selectedIndex: Int,
    onDismiss: () -> Unit, onSelect: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
    composer: androidx.compose.runtime.Composer, changed: Int,
) {
    val dialog: @androidx.compose.runtime.Composable () -> Unit = {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { androidx.compose.material3.TextButton(onClick = onDismiss) { androidx.compose.material3.Text("Close") } },
            title = { androidx.compose.material3.Text(title) },
            text = {
                androidx.compose.foundation.layout.Column {
                    androidx.compose.material3.Text(subtitle)
                    androidx.compose.material3.Text("$progress / $total")
                    androidx.compose.material3.LinearProgressIndicator(progress = { if (total > 0) progress.toFloat() / total else 0f })
                    androidx.compose.material3.Text("${bytes / 1024} KB")
                    androidx.compose.material3.Text(status)
                    androidx.compose.material3.Text(path)
                }
            },
        )
    }
    @Suppress("UNCHECKED_CAST")
    (dialog as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
}
