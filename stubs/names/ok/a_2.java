// Java view of kotlin.jvm.functions.Function0 (invoke renamed a); Kotlin callers use the typealias in a_2.kt
package ok;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
    R a();

    @Override
    default R invoke() {
        return a();
    }
}
