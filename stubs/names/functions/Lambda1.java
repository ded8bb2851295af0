// Java view of kotlin.jvm.functions.Function1; Kotlin callers use the typealias in Lambda1.kt
package functions;

public interface Lambda1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
