package app.settings;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs AppearanceSettings with the arguments captured at construction. arg2 is ignored.
 */
public final class SettingsBlockLambda implements Function2 {
    public final SettingsUiState settings;
    public final ok.k onFirst;
    public final ok.k onSecond;
    public final ok.k onThird;
    public final ok.k onFourth;
    public final ok.k onFifth;
    public final ok.k onSixth;
    public final ok.k onSeventh;
    public final ok.a_2 action;
    public final ok.k onEighth;
    public final ok.k onNinth;
    public final ok.k onTenth;
    public final int flags;

    public SettingsBlockLambda(SettingsUiState settings, ok.k onFirst, ok.k onSecond, ok.k onThird, ok.k onFourth, ok.k onFifth, ok.k onSixth, ok.k onSeventh, ok.a_2 action, ok.k onEighth, ok.k onNinth, ok.k onTenth, int flags) {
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
        // Bit 0 of flags is forced on before L. flags = 6 gives L(7), and flags = 7 also gives
        // L(7).
        int n2 = g1.t_2.L(flags | 1);
        // Ten ok.k handlers share one type, so a swap here still compiles. action sits between the
        // seventh and eighth handlers.
        ProfileScreenKt.AppearanceSettings(settings, onFirst, onSecond, onThird, onFourth, onFifth, onSixth, onSeventh, action, onEighth, onNinth, onTenth, composer, n2);
        return yj.b0_2.a;
    }
}
