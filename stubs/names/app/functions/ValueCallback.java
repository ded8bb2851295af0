// Java view of kotlin.jvm.functions.Function1 for the classes that implement it; Kotlin callers use the typealias in ValueCallback.kt
package app.functions;

public interface ValueCallback<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
