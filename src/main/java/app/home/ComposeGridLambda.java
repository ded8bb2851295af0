/*
 * Holds the arguments of one AnimatedProgressBar call and replays them on invoke with the given
 * composer; the second invoke argument is only checked to be an Integer.
 */
package app.home;

import androidx.compose.runtime.Composer;
import app.core.Unit2;
import app.functions.Callback;
import app.snapshot.ComposerOps;
import androidx.compose.ui.*;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

public final class ComposeGridLambda implements Function2 {
    /**
     * Holds the ImageVector passed first to AnimatedProgressBar, whatever its name says.
     */
    public final androidx.compose.ui.graphics.vector.ImageVector modifier;
    public final boolean enabled;
    public final long startColor;
    public final long endColor;
    public final int shape;
    public final long borderColor;
    public final androidx.compose.ui.Modifier contentModifier;
    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * Stores three long values, an int, the modifier and the click callback in the order
     * AnimatedProgressBar takes them.
     */
    public ComposeGridLambda(androidx.compose.ui.graphics.vector.ImageVector iImageLoader, boolean zIsBlank, long j, long j2, int i, long j3, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 callback, int i2) {
        this.modifier = iImageLoader;
        this.enabled = zIsBlank;
        this.startColor = j;
        this.endColor = j2;
        this.shape = i;
        this.borderColor = j3;
        this.contentModifier = modifier;
        this.onClick = callback;
    }

    @Override
    public final Object invoke(Object $composer, Object collapseFn) {
        Composer $composer2 = (Composer) $composer;
        ((Integer) collapseFn).getClass();
        // The flags passed on are updateChangedFlags(1), the same on every call, since this class
        // has no flags field.
        int iUpdateChangedFlags = ComposerOps.updateChangedFlags(1);
        HomeScreenKt.AnimatedProgressBar(this.modifier, this.enabled, this.startColor, this.endColor, this.shape, this.borderColor, this.contentModifier, this.onClick, $composer2, iUpdateChangedFlags);
        return Unit2.Unit;
    }
}
