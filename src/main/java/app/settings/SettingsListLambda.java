/*
 * Holds values that are final, set once by the constructor and read only when invoke forwards
 * them. The call adds the Composer from arg1, a changed word derived from the constant 1, and a
 * trailing 0. No value is checked or changed on the way.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Re-runs securitySettings (TwoFactorSettingsUi; its second changed word is 0) with twenty captured values. The constructor's last int is dropped and
 * arg2 is ignored.
 */
public final class SettingsListLambda implements Function2 {
    /**
     * enabledA and enabledB come first, then onChange, then the three flag booleans. The Function1
     * between them is the only type break in that run.
     */
    public final boolean enabledA;
    public final boolean enabledB;
    public final kotlin.jvm.functions.Function1 onChange;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    /**
     * titleA and titleB come before items, and subtitleA and subtitleB come after it, so the List
     * separates the two String pairs.
     */
    public final String titleA;
    public final String titleB;
    public final List items;
    public final String subtitleA;
    public final String subtitleB;
    /**
     * onClickA and onClickB are the only Function1 fields besides onChange.
     */
    public final kotlin.jvm.functions.Function1 onClickA;
    public final kotlin.jvm.functions.Function1 onClickB;
    /**
     * actionA to actionF are six Function0 values passed in letter order, so only their position
     * tells them apart.
     */
    public final kotlin.jvm.functions.Function0 actionA;
    public final kotlin.jvm.functions.Function0 actionB;
    public final kotlin.jvm.functions.Function0 actionC;
    public final kotlin.jvm.functions.Function0 actionD;
    public final kotlin.jvm.functions.Function0 actionE;
    public final kotlin.jvm.functions.Function0 actionF;
    /**
     * The last captured value, passed just before the Composer.
     */
    public final String tag;

    /**
     * Many neighbouring parameters share a type (booleans, Strings, two Function1, six Function0), so
     * swapped arguments compile silently. Keep this order in step with securitySettings.
     */
    public SettingsListLambda(boolean enabledA, boolean enabledB, kotlin.jvm.functions.Function1 onChange, boolean flagA, boolean flagB, boolean flagC, String titleA, String titleB, List items, String subtitleA, String subtitleB, kotlin.jvm.functions.Function1 onClickA, kotlin.jvm.functions.Function1 onClickB, kotlin.jvm.functions.Function0 actionA, kotlin.jvm.functions.Function0 actionB, kotlin.jvm.functions.Function0 actionC, kotlin.jvm.functions.Function0 actionD, kotlin.jvm.functions.Function0 actionE, kotlin.jvm.functions.Function0 actionF, String tag, int i) {
        this.enabledA = enabledA;
        this.enabledB = enabledB;
        this.onChange = onChange;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.titleA = titleA;
        this.titleB = titleB;
        this.items = items;
        this.subtitleA = subtitleA;
        this.subtitleB = subtitleB;
        this.onClickA = onClickA;
        this.onClickB = onClickB;
        this.actionA = actionA;
        this.actionB = actionB;
        this.actionC = actionC;
        this.actionD = actionD;
        this.actionE = actionE;
        this.actionF = actionF;
        this.tag = tag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        // arg1 must be a Composer, or a ClassCastException is thrown here.
        Composer obj = (Composer) arg1;
        // Built from the constant 1 rather than from arg2, so every call passes the same value.
        int n2 = g1.t_2.L(1);
        TwoFactorSettingsUi.securitySettings(enabledA, enabledB, onChange, flagA, flagB, flagC, titleA, titleB, items, subtitleA, subtitleB, onClickA, onClickB, actionA, actionB, actionC, actionD, actionE, actionF, tag, obj, n2, 0);
        return yj.b0_2.a;
    }

}
