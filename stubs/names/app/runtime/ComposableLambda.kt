// app.runtime.ComposableLambda -> androidx.compose.runtime.internal.ComposableLambdaKt: remember(key, block, composer) is rememberComposableLambda(key, true, block) (= o1.j_2.c).
package app.runtime

import androidx.compose.runtime.Composer

object ComposableLambda {
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer): androidx.compose.runtime.internal.ComposableLambda =
        o1.j_2.c(key, block, composer)
}
