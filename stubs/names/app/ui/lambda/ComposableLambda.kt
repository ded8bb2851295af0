// app.ui.lambda.ComposableLambda -> androidx.compose.runtime.internal.ComposableLambdaKt: composableLambda(key, block, composer) is rememberComposableLambda(key, true, block) (= o1.j_2.c).
package app.ui.lambda

import androidx.compose.runtime.Composer

object ComposableLambda {
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer): androidx.compose.runtime.internal.ComposableLambda =
        o1.j_2.c(key, block, composer)
}
