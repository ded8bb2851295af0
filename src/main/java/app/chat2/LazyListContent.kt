/*
 * Adds one lazy-list item per element of items, drawing each through MessageIcons with the given
 * itemContent. Kind 0 passes no key, so items are tracked by position. Any other kind derives keys
 * from the list through MultiCaseFunction.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.animelist.ListIndexInvoker
import app.chat2.MessageIcons
import app.ui.compose.IntHolder
import app.ui3.MultiCaseFunction

class LazyListContent(
    private val items: List<Any?>,
    private val itemContent: (Any?) -> Unit,
    private val kind: Int,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            // With a null key, item state is tied to the index, so inserting or removing elements
            // shifts remembered state onto neighbouring items.
            0 -> scope.items(
                count = items.size,
                key = null,
                contentType = ListIndexInvoker(5, items),
                itemContent = composableLambdaInstance(802480018, true, MessageIcons(items, itemContent, 3)),
            )

            else -> scope.items(
                count = items.size,
                key = MultiCaseFunction(28, IntHolder(22), items),
                contentType = ListIndexInvoker(28, items),
                itemContent = composableLambdaInstance(802480018, true, MessageIcons(items, itemContent, 7)),
            )
        }
    }
}
