// kotlin.Pair (first/second renamed r/s)
package yj

typealias l_2 = kotlin.Pair<Any?, Any?>

val <A> Pair<A, *>.r: A get() = first
val <B> Pair<*, B>.s: B get() = second
