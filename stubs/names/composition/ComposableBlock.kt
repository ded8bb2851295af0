// composition.ComposableBlock -> androidx.compose.runtime.internal.ComposableLambdaImpl, held as its public ComposableLambda; ComposableBlock(key, block, tracked) is ComposableLambdaImpl(key, tracked, block).
package composition

import androidx.compose.runtime.internal.composableLambdaInstance

typealias ComposableBlock = androidx.compose.runtime.internal.ComposableLambda

/** new ComposableLambdaImpl(key, tracked, block), with R8's argument order. */
fun ComposableBlock(key: Int, block: Any, tracked: Boolean): ComposableBlock = composableLambdaInstance(key, tracked, block)
