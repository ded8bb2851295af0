// o1.j_2 -> androidx.compose.runtime.internal.ComposableLambdaKt; c is rememberComposableLambda(key, tracked = true, block) with changed 54.
package o1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object j_2 {
    private val remember = Class.forName("androidx.compose.runtime.internal.ComposableLambdaKt").getMethod(
        "rememberComposableLambda", Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Any::class.java,
        Composer::class.java, Int::class.javaPrimitiveType,
    )

    @JvmStatic fun c(key: Int, block: Any, composer: Composer): ComposableLambda =
        remember.invoke(null, key, true, block, composer, 54) as ComposableLambda
}
