/*
 * Builds, once at class load, an array indexed by ExtensionEngine ordinal whose entries are
 * 1-based branch numbers; here ordinal n maps to n + 1, so ordinal 3 gives 4.
 */
package app.extensions;

// Maps ExtensionEngine ordinals to the branch numbers used by switch statements.
public abstract class LevelMappingHolder {
    public static final int[] $SwitchMap$app$extensions$ExtensionEngine;

    static {
        // The array is sized from values(), so any entry left unset stays 0, the value for no
        // matching case.
        int[] mapping = new int[ExtensionEngine.values().length];
        // Each entry sits in its own try, so a NoSuchFieldError skips only that entry.
        try {
            LevelCompanion companion = ExtensionEngine.Companion;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LevelCompanion companion = ExtensionEngine.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LevelCompanion companion = ExtensionEngine.Companion;
            mapping[2] = 3;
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
