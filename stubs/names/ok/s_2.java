// Java view of kotlin.jvm.functions.Function6; Kotlin callers use the typealias in s_2.kt
package ok;

public interface s_2<P1, P2, P3, P4, P5, P6, R> extends kotlin.jvm.functions.Function6<P1, P2, P3, P4, P5, P6, R> {
}
