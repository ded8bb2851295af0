// kotlin.Triple (first/second/third renamed r/s/t)
package yj

typealias r_2 = kotlin.Triple<Any?, Any?, Any?>

val <A> Triple<A, *, *>.r: A get() = first
val <B> Triple<*, B, *>.s: B get() = second
val <C> Triple<*, *, C>.t: C get() = third
