// Java view of androidx.compose.ui.unit.Dp (boxing, equality, text of a raw dp float); Kotlin callers use the typealias in Dp.kt
package app.unit;

public final class Dp {
    /** The boxed androidx.compose.ui.unit.Dp of a value. */
    public static Object box(float value) {
        return DpKt.boxDp(value);
    }

    public static boolean isEqual(float a, float b) {
        return DpKt.dpEquals(a, b);
    }

    /** "12.0.dp"; Dp.Unspecified prints "Dp.Unspecified". */
    public static String format(float value) {
        return DpKt.formatDp(value);
    }

    private Dp() {
    }
}
