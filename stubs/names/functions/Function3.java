// Java view of kotlin.jvm.functions.Function3; Kotlin callers use the typealias in Function3.kt
package functions;

public interface Function3<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}
