// kotlin.jvm.functions.Function0 (R8 renamed invoke to a); Java callers see ok/a_2.java
package ok

typealias a_2 = () -> Unit

fun <R> (() -> R).a(): R = invoke()
