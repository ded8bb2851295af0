// Java view of kotlin.jvm.functions.Function4; Kotlin callers use the typealias in OnIndexChange.kt
package app.callbacks;

public interface OnIndexChange<P1, P2, P3, P4, R> extends kotlin.jvm.functions.Function4<P1, P2, P3, P4, R> {
}
