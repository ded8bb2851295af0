// Join: R8-merged static holder api.ApiUtils; pairOf hands on to kotlin's `to` (kotlin.Pair).
package api

object ApiUtils {
    @JvmStatic
    fun <A, B> pairOf(first: A, second: B): Pair<A, B> = first to second
}
