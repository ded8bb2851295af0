// Java view of kotlin.jvm.functions.Function0 (implemented through invoke or call); Kotlin callers use the typealias in Callback.kt
package app.functional;

public interface Callback<R> extends kotlin.jvm.functions.Function0<R> {
    @Override
    default R invoke() {
        return call();
    }

    default R call() {
        throw new UnsupportedOperationException("call");
    }
}
