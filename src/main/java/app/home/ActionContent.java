/*
 * Re-runs one of two icon-action composables with values captured at construction, as a
 * two-argument function of a Composer and an int. The constructor used fixes mode: the one taking
 * the image vector first sets mode 0 and routes to HomeScreenKt.IconActionItem, and the one taking
 * the title first sets mode 1 and routes to TwoFactorSettingsUi.SettingsActionItem. Both branches
 * pass the same arguments in the same order, so only the target differs.
 */
package app.home;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import app.settings.TwoFactorSettingsUi;

public final class ActionContent implements Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector filter;
    public final String title;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final boolean selected;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int flags;
    public final int changed;
    /**
     * Set once by the constructor; 0 selects the home-screen item and any other value selects the
     * settings item.
     */
    public final int mode;

    public ActionContent(androidx.compose.ui.graphics.vector.ImageVector filter, String title, androidx.compose.ui.Modifier modifier, boolean enabled, boolean selected, kotlin.jvm.functions.Function0 onClick, int flags, int changed) {
        mode = 0;
        this.filter = filter;
        this.title = title;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    HomeScreenKt.IconActionItem(g1.t_2.L(flags | 1), changed, composer, filter, title, onClick, modifier, enabled, selected);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    TwoFactorSettingsUi.SettingsActionItem(g1.t_2.L(flags | 1), changed, composer, filter, title, onClick, modifier, enabled, selected);
                    break;
                }
        }
        return yj.b0_2.a;
    }

    /**
     * Takes the same values as the first constructor in a different order and differs only in
     * setting mode to 1.
     */
    public ActionContent(String title, kotlin.jvm.functions.Function0 onClick, boolean enabled, boolean selected, androidx.compose.ui.graphics.vector.ImageVector filter, androidx.compose.ui.Modifier modifier, int flags, int changed) {
        mode = 1;
        this.title = title;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
        this.filter = filter;
        this.modifier = modifier;
        this.flags = flags;
        this.changed = changed;
    }
}
