// app.compose.lambdas.ComposableLambda -> androidx.compose.runtime.internal.ComposableLambdaKt: rememberLambda(key, block, composer) is rememberComposableLambda(key, true, block) (= o1.j_2.c).
package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda as RealComposableLambda

object ComposableLambda {
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: Composer): RealComposableLambda = o1.j_2.c(key, block, composer)
}
