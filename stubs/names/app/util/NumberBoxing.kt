// Join: app.util.NumberBoxing hands on to Kotlin's boxing of an Int (kotlin.coroutines.jvm.internal's boxInt: Integer.valueOf).
package app.util

object NumberBoxing {
    @JvmStatic fun box(value: Int): Int? = value
}
