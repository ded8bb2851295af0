// o1.e_2 -> androidx.compose.runtime.internal.ComposableLambdaImpl, held as its public ComposableLambda; e_2(key, block, tracked) is ComposableLambdaImpl(key, tracked, block).
package o1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

typealias e_2 = ComposableLambda

/** new ComposableLambdaImpl(key, tracked, block), with R8's argument order. */
fun e_2(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)

/** invoke(p1, p2, composer, changed) */
fun ComposableLambda.f(p1: Any?, p2: Any?, c: Composer, changed: Int): Any? = invoke(p1, p2, c, changed)
