// o1.j_2 -> androidx.compose.runtime.internal.ComposableLambdaKt; c is rememberComposableLambda(key, tracked = true, block) with changed 54.
package o1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object j_2 {
    // the composable's compiled form, through a method handle (its exceptions pass on unwrapped)
    private val remember = java.lang.invoke.MethodHandles.publicLookup().unreflect(
        Class.forName("androidx.compose.runtime.internal.ComposableLambdaKt").getMethod(
            "rememberComposableLambda", Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Any::class.java,
            Composer::class.java, Int::class.javaPrimitiveType,
        ),
    )

    @JvmStatic fun c(key: Int, block: Any, composer: Composer): ComposableLambda =
        remember.invokeWithArguments(key, true, block, composer, 54) as ComposableLambda
}
