// hostview.ComposeHostView -> androidx.compose.ui.platform.ComposeView; setContent(ComposableLambda) hands the lambda on as its composable content.
package hostview

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

typealias ComposeHostView = androidx.compose.ui.platform.ComposeView

/** ComposeView.setContent with the ComposableLambdaImpl the decompiled caller builds. */
fun ComposeHostView.setContent(content: ComposableLambda) {
    setContent { content.invoke(currentComposer, 0) }
}
