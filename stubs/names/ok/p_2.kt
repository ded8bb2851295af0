// kotlin.jvm.functions.Function5 (R8 renamed invoke to t); Java callers see ok/p_2.java
package ok

typealias p_2 = (Any?, Any?, Any?, Any?, Any?) -> Unit

fun <A, B, C, D, E, R> ((A, B, C, D, E) -> R).t(a: A, b: B, c: C, d: D, e: E): R = invoke(a, b, c, d, e)
