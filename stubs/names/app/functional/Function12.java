// Java view of kotlin.jvm.functions.Function1; Kotlin callers use the typealias in Function12.kt
package app.functional;

public interface Function12<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
