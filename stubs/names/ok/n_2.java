// Java view of kotlin.jvm.functions.Function3; Kotlin callers use the typealias in n_2.kt
package ok;

public interface n_2<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
