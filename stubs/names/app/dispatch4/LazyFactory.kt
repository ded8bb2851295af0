// Hands on to kotlin.lazy(LazyThreadSafetyMode, initializer) (stdlib).
package app.dispatch4

object LazyFactory {
    @JvmStatic
    fun create(mode: LazyThreadSafetyMode, initializer: () -> Any?): Lazy<Any?> = lazy(mode, initializer)
}
