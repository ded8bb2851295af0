// Java view of kotlin.jvm.functions.Function1; Kotlin callers use the typealias in k.kt
package ok;

public interface k<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
