/*
 * Composable content lambda that shows two strings as a label row for mode 0, an info row for mode
 * 1 or a stat row for any other mode. Each call gets flags with its low bit set.
 */
package app.schedule;

import androidx.compose.runtime.Composer;
import app.settings.InfoComponents;
import app.settings.StatRows;
import app.snapshot.ComposerOps;


import kotlin.jvm.functions.Function2;

import app.core.Unit2;

public final class ThemeLambda implements Function2 {
    public final String first;
    public final int flags;
    public final int mode;
    public final String second;

    /**
     * The last int is mode and the third is flags. For example, ThemeLambda(a, b, 4, 1) gives an
     * info row whose changed value comes from 5.
     */
    public ThemeLambda(String str, String str2, int i, int i2) {
        this.mode = i2;
        this.first = str;
        this.second = str2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                AppScreens.labelRow(
                        this.first, this.second,
                        composer, ComposerOps.updateChangedFlags(this.flags | 1));
                break;
            case 1:
                num.intValue();
                InfoComponents.InfoRow(
                        this.first, this.second,
                        composer, ComposerOps.updateChangedFlags(this.flags | 1));
                break;
            default:
                // Unlike modes 0 and 1, this path never unboxes the Integer, so a null second
                // argument passes through.
                StatRows.statRow(
                        this.first, this.second,
                        (Composer) obj, ComposerOps.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit2.VALUE;
    }
}
