// input.TapTarget hands on to kotlin.jvm.functions.Function0 (onTap() invokes it).
package input

typealias TapTarget = () -> Unit

fun (() -> Unit).onTap() = invoke()
