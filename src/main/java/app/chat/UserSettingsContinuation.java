/*
 * Holds the resume state for SettingsService.updateSettings: invokeSuspend records the resumed
 * value, flags label and calls updateSettings with null and this object.
 */
package app.chat;

import com.gallavex.belvirel.data.models.UserSettings;

/** Continuation for {@link SettingsService#updateSettings}. */
public final class UserSettingsContinuation extends fk.c_2 {
    public final SettingsService service;
    /**
     * Public and never assigned inside this class; the constructor sets only service.
     */
    public UserSettings settings;
    public Object result;
    public int label;

    public UserSettingsContinuation(SettingsService svc, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = svc;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // A label of 1 turns into -2147483647, with the low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return service.updateSettings(null, this);
    }
}
