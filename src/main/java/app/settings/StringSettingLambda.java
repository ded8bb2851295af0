/*
 * Holds the arguments for one TwoFactorSettingsUi.textButton call and replays them each time it is
 * invoked. The Composer is taken from arg1 and arg2 is ignored.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class StringSettingLambda implements Function2 {
    public final String value;
    public final kotlin.jvm.functions.Function0 onChange;
    public final boolean enabled;
    public final androidx.compose.ui.graphics.vector.ImageVector item;
    public final androidx.compose.ui.Modifier state;
    /**
     * Bit 0 is set before the value goes through g1.t_2.L.
     */
    public final int flags;
    /**
     * Passed unchanged as the last textButton argument.
     */
    public final int extra;

    /**
     * All seven parameters are stored, including both ints.
     */
    public StringSettingLambda(String value, kotlin.jvm.functions.Function0 onChange, boolean enabled, androidx.compose.ui.graphics.vector.ImageVector item, androidx.compose.ui.Modifier state, int flags, int extra) {
        this.value = value;
        this.onChange = onChange;
        this.enabled = enabled;
        this.item = item;
        this.state = state;
        this.flags = flags;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        Composer obj = (Composer) arg1;
        // Example: flags 0 gives 1 here, and 1 stays 1.
        int flag = g1.t_2.L(flags | 1);
        TwoFactorSettingsUi.textButton(value, onChange, enabled, item, state, obj, flag, extra);
        return yj.b0_2.a;
    }

}
