// Java view of kotlin.Unit: every field is kotlin.Unit.INSTANCE; Kotlin callers use the typealias in Unit2.kt
package app.lang;

public final class Unit2 {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
    public static final kotlin.Unit instance = kotlin.Unit.INSTANCE;
    public static final kotlin.Unit VALUE = kotlin.Unit.INSTANCE;
    public static final kotlin.Unit Unit = kotlin.Unit.INSTANCE;
    public static final kotlin.Unit value = kotlin.Unit.INSTANCE;

    private Unit2() {
    }
}
