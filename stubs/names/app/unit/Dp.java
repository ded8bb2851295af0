// Java view of androidx.compose.ui.unit.Dp: box gives the real (boxed) Dp, isEqual = Dp.equals-impl0, format = Dp.toString-impl; Kotlin callers use the typealias in Dp.kt
package app.unit;

public final class Dp {
    public static Object box(float value) {
        return DpJoin.boxDp(value);
    }

    public static boolean isEqual(float a, float b) {
        return DpJoin.dpEquals(a, b);
    }

    public static String format(float value) {
        return DpJoin.dpToString(value);
    }

    private Dp() {
    }
}
