// Java view of kotlin.jvm.functions.Function1; Kotlin callers use the typealias in Function1.kt
package functions;

public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
