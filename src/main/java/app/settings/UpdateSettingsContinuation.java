/*
 * Stores resume state for SettingsViewModel.updateSettings. On each resume it records the result
 * and sets resultLabel's sign bit. It then calls updateSettings again, passing null as the first
 * argument and itself as the second.
 */
package app.settings;

import com.gallavex.belvirel.data.models.UserSettings;

public final class UpdateSettingsContinuation extends fk.c_2 {
    /**
     * Public and not written in this class.
     */
    public UserSettings settings;
    public int resultLabel;
    public final SettingsViewModel outer;
    public Object result;

    public UpdateSettingsContinuation(SettingsViewModel settingsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.outer = settingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Example: a resultLabel of 3 becomes 0x80000003, which is -2147483645.
        this.resultLabel |= Integer.MIN_VALUE;
        return this.outer.updateSettings(null, this);
    }
}
