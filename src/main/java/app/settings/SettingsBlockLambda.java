/*
 * Holds the arguments for one ProfileScreenKt.AppearanceSettings call and replays them each time
 * it is invoked. The Composer is taken from arg1 and arg2 is ignored. The SettingsUiState, the ten
 * Function1 handlers and the one Function0 are forwarded unchanged in a fixed order.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class SettingsBlockLambda implements Function2 {
    /**
     * Held by reference, so AppearanceSettings sees the object as it is when invoke runs.
     */
    public final SettingsUiState settings;
    /**
     * onFirst to onTenth are named only by position, so their roles are fixed by
     * AppearanceSettings' parameter order.
     */
    public final kotlin.jvm.functions.Function1 onFirst;
    public final kotlin.jvm.functions.Function1 onSecond;
    public final kotlin.jvm.functions.Function1 onThird;
    public final kotlin.jvm.functions.Function1 onFourth;
    public final kotlin.jvm.functions.Function1 onFifth;
    public final kotlin.jvm.functions.Function1 onSixth;
    public final kotlin.jvm.functions.Function1 onSeventh;
    public final kotlin.jvm.functions.Function0 action;
    public final kotlin.jvm.functions.Function1 onEighth;
    public final kotlin.jvm.functions.Function1 onNinth;
    public final kotlin.jvm.functions.Function1 onTenth;
    /**
     * Bit 0 is set in invoke before the value goes through g1.t_2.L.
     */
    public final int flags;

    /**
     * There is no unused trailing int here; the last int is kept as flags.
     */
    public SettingsBlockLambda(SettingsUiState settings, kotlin.jvm.functions.Function1 onFirst, kotlin.jvm.functions.Function1 onSecond, kotlin.jvm.functions.Function1 onThird, kotlin.jvm.functions.Function1 onFourth, kotlin.jvm.functions.Function1 onFifth, kotlin.jvm.functions.Function1 onSixth, kotlin.jvm.functions.Function1 onSeventh, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 onEighth, kotlin.jvm.functions.Function1 onNinth, kotlin.jvm.functions.Function1 onTenth, int flags) {
        this.settings = settings;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.onSixth = onSixth;
        this.onSeventh = onSeventh;
        this.action = action;
        this.onEighth = onEighth;
        this.onNinth = onNinth;
        this.onTenth = onTenth;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // Example: flags 4 becomes 5 here, and 5 stays 5.
        int n2 = g1.t_2.L(flags | 1);
        // Ten Function1 handlers share one type, so a swap here still compiles. action sits between the
        // seventh and eighth handlers.
        ProfileScreenKt.AppearanceSettings(settings, onFirst, onSecond, onThird, onFourth, onFifth, onSixth, onSeventh, action, onEighth, onNinth, onTenth, composer, n2);
        return yj.b0_2.a;
    }
}
