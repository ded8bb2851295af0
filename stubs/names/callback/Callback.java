// Java view of kotlin.jvm.functions.Function0 (implemented through invoke or get); Kotlin callers use the typealias in Callback.kt
package callback;

public interface Callback<R> extends kotlin.jvm.functions.Function0<R> {
    @Override
    default R invoke() {
        return get();
    }

    default R get() {
        throw new UnsupportedOperationException("get");
    }
}
