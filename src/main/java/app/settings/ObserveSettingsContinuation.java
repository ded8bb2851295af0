/*
 * Stores resume state for SettingsViewModel.observeSettings. On each resume it records the result,
 * marks resultLabel and calls observeSettings again with itself.
 */
package app.settings;

public final class ObserveSettingsContinuation extends fk.c_2 {
    /**
     * These five booleans are public and are not set in this class.
     */
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public boolean flagD;
    public boolean flagE;
    public int resultLabel;
    public final SettingsViewModel outer;
    public Object result;

    public ObserveSettingsContinuation(SettingsViewModel settingsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.outer = settingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so a second resume leaves the value unchanged. Example: a
        // resultLabel of 0 becomes Integer.MIN_VALUE.
        this.resultLabel |= Integer.MIN_VALUE;
        return this.outer.observeSettings(this);
    }
}
