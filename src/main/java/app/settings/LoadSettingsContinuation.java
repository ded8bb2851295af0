/*
 * Stores resume state for SettingsViewModel.loadSettings. On each resume it records the result,
 * marks resultLabel and calls loadSettings again with itself.
 */
package app.settings;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LoadSettingsContinuation extends fk.c_2 {
    /**
     * linkedMap and map are public and are not written in this class.
     */
    public LinkedHashMap linkedMap;
    public Map map;
    public Object result;
    public int resultLabel;
    public final SettingsViewModel outer;

    public LoadSettingsContinuation(SettingsViewModel settingsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.outer = settingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the sign bit and keeps the rest. Example: a resultLabel of 2 becomes
        // 0x80000002, which is -2147483646.
        this.resultLabel |= Integer.MIN_VALUE;
        return SettingsViewModel.loadSettings(this.outer, this);
    }
}
