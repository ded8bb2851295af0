/*
 * Holds the arguments for one ProfileScreenKt.ItemIcon call and replays them each time it is
 * invoked with a Composer as arg1; arg2 is unused.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class FloatSettingLambda implements Function2 {
    public final SettingsNavItem state;
    public final long key;
    public final float value;

    /**
     * The trailing int is not stored.
     */
    public FloatSettingLambda(SettingsNavItem settingsNavItem, long key, float value, int i) {
        this.state = settingsNavItem;
        this.key = key;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        Composer obj = (Composer) arg1;
        // The last ItemIcon argument comes from the fixed 385 passed through g1.t_2.L, not from
        // arg2.
        int n2 = g1.t_2.L(385);
        ProfileScreenKt.ItemIcon(state, key, value, obj, n2);
        return yj.b0_2.a;
    }

}
