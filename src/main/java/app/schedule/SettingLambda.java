/*
 * Composable content lambda that calls themeBadge for mode 0 and LogTag.log for any other mode.
 * Both get the title, the enabled flag and flags with its low bit set.
 */
package app.schedule;

import androidx.compose.runtime.Composer;
import app.snapshot.ComposerOps;


import kotlin.jvm.functions.Function2;

import app.core.Unit2;

import app.comments.LogTag;

public final class SettingLambda implements Function2 {
    public final boolean enabled;
    public final int flags;
    public final int mode;
    public final String title;

    /**
     * The first int becomes flags and the second becomes mode, so swapping them changes which
     * branch runs.
     */
    public SettingLambda(int i, int i2, String str, boolean z) {
        this.mode = i2;
        this.title = str;
        this.enabled = z;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // The Integer is only touched here and its value is ignored; a null throws
                // NullPointerException.
                num.getClass();
                AppScreens.themeBadge(
                        ComposerOps.updateChangedFlags(this.flags | 1),
                        composer, this.title, this.enabled);
                break;
            default:
                num.intValue();
                LogTag.log(ComposerOps.updateChangedFlags(this.flags | 1), composer, this.title, this.enabled);
                break;
        }
        return Unit2.VALUE;
    }
}
