// lambdas.ComposableLambda -> androidx.compose.runtime.internal.ComposableLambda; ComposableLambda(key, block, tracked) is ComposableLambdaImpl(key, tracked, block).
@file:JvmName("ComposableLambdaFactory")

package lambdas

import androidx.compose.runtime.internal.composableLambdaInstance

typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda

/** new ComposableLambdaImpl(key, tracked, block), with R8's argument order. */
fun ComposableLambda(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
