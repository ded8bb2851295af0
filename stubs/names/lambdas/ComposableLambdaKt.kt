// lambdas.ComposableLambdaKt -> androidx.compose.runtime.internal.ComposableLambdaKt: composableLambda(key, block, composer) is rememberComposableLambda(key, true, block) (= o1.j_2.c).
package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdaKt {
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer): ComposableLambda = o1.j_2.c(key, block, composer)
}
