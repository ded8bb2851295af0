/*
 * Fills, at class load, an ordinal-indexed array of branch numbers for a switch over
 * ExtensionEngine that lists ordinal 2 first, then 1, then 0, then 3 to 5; so ordinal 0 gives 3
 * and ordinal 2 gives 1.
 */
package app.extensions;

// Maps ExtensionEngine ordinals to the branch numbers used by switch statements.
public abstract class LevelSwitchMap {
    public static final int[] $SwitchMap$app$extensions$ExtensionEngine;

    static {
        // Entries never assigned keep 0, which selects no numbered case.
        int[] mapping = new int[ExtensionEngine.values().length];
        // A NoSuchFieldError skips just its own entry.
        try {
            LevelCompanion companion = ExtensionEngine.Companion;
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LevelCompanion companion = ExtensionEngine.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LevelCompanion companion = ExtensionEngine.Companion;
            mapping[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LevelCompanion companion = ExtensionEngine.Companion;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            LevelCompanion companion = ExtensionEngine.Companion;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            LevelCompanion companion = ExtensionEngine.Companion;
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$extensions$ExtensionEngine = mapping;
    }
}
