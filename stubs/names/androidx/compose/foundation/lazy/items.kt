// LazyListScope.items(count, key, contentType, itemContent) handed a ComposableLambda (composableLambdaInstance), as R8's callers pass it
package androidx.compose.foundation.lazy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

/** The row content is the ComposableLambda itself (it is the compiled `LazyItemScope.(Int) -> Unit`; a Kotlin `as` to that type checks its arity and fails). */
fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, key, contentType, itemContent.unchecked<@Composable LazyItemScope.(Int) -> Unit>())

@Suppress("UNCHECKED_CAST")
private fun <T> Any.unchecked(): T = this as T
