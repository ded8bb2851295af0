// kotlin.jvm.functions.Function4 (R8 renamed invoke to m); Java callers see ok/o_2.java
package ok

typealias o_2 = (Any?, Any?, Any?, Any?) -> Unit

fun <A, B, C, D, R> ((A, B, C, D) -> R).m(a: A, b: B, c: C, d: D): R = invoke(a, b, c, d)
