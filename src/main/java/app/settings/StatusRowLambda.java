/*
 * Calls TwoFactorSettingsUi.outlinedTextField again with the seven values captured at
 * construction. This lets the field be recomposed from only a Composer and an Integer.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import app.snapshot.ComposerOps;
import callbacks.Function12;
import lang.Unit2;

import kotlin.jvm.functions.Function2;

public final class StatusRowLambda implements Function2 {
    public final boolean $enabled;
    public final int $flags;
    public final int $modifierFlags;
    public final int $padding;
    public final String $subtitleText;
    public final kotlin.jvm.functions.Function1 $titleText;
    public final String $value;

    public StatusRowLambda(String str, kotlin.jvm.functions.Function1 function12, String str2, boolean z, int i, int i2, int i3) {
        this.$value = str;
        this.$titleText = function12;
        this.$subtitleText = str2;
        this.$enabled = z;
        this.$padding = i;
        this.$modifierFlags = i2;
        this.$flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 of the captured modifier flags before updateChangedFlags. For example, 6
        // becomes 7, and 7 stays 7.
        int iUpdateChangedFlags = ComposerOps.updateChangedFlags(this.$modifierFlags | 1);
        int i = this.$flags;
        String str = this.$subtitleText;
        boolean z = this.$enabled;
        int i2 = this.$padding;
        // The captured $flags goes last, after the composer and the updated flags. The Integer
        // argument is unboxed and otherwise ignored.
        TwoFactorSettingsUi.outlinedTextField(this.$value, this.$titleText, str, z, i2, composer, iUpdateChangedFlags, i);
        return Unit2.INSTANCE;
    }
}
