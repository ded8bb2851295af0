// Java view of kotlin.Unit: b0_2.a is kotlin.Unit.INSTANCE; Kotlin callers use the typealias in b0_2.kt
package yj;

public final class b0_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private b0_2() {
    }
}
