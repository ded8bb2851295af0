// Java view of kotlin.jvm.functions.Function0 (implemented through invoke or run); Kotlin callers use the typealias in Callback.kt
package app.callbacks;

public interface Callback<R> extends kotlin.jvm.functions.Function0<R> {
    @Override
    default R invoke() {
        return run();
    }

    default R run() {
        throw new UnsupportedOperationException("run");
    }
}
