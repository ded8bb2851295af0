/*
 * Stores resume state for SettingsViewModel.saveSettings. On each resume it records the result,
 * marks resultLabel and re-enters saveSettings with itself.
 */
package app.settings;

public final class SaveSettingsContinuation extends fk.c_2 {
    public int resultLabel;
    public final SettingsViewModel outer;
    public Object result;
    /**
     * indexA and indexB are public and are not written in this class.
     */
    public int indexA;
    public int indexB;

    public SaveSettingsContinuation(SettingsViewModel settingsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.outer = settingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Example: a resultLabel of 1 becomes 0x80000001, which is -2147483647.
        this.resultLabel |= Integer.MIN_VALUE;
        return SettingsViewModel.saveSettings(this.outer, this);
    }
}
