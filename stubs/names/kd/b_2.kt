// R8-merged static holder: kotlin.LazyKt lazy(initializer) (z); other members are added by their callers.
package kd

object b_2 {
    @JvmStatic fun <T> z(initializer: () -> T): Lazy<T> = lazy(initializer)
}
