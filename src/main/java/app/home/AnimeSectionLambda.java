/*
 * Holds the arguments of one NavItem call so it can be repeated later: invoke casts the first
 * argument to the composer, checks that the second is an Integer, and calls HomeScreenKt.NavItem
 * with the stored values and the stored flags.
 */
package app.home;

import androidx.compose.runtime.Composer;
import app.core.Unit2;
import app.functions.Callback;
import app.snapshot.ComposerOps;
import androidx.compose.ui.*;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

public final class AnimeSectionLambda implements Function2 {
    /**
     * Despite its name this field holds the ImageVector passed first to NavItem; contentModifier
     * holds the Modifier.
     */
    public final androidx.compose.ui.graphics.vector.ImageVector modifier;
    public final boolean enabled;
    public final long startColor;
    public final long endColor;
    public final boolean expanded;
    public final androidx.compose.ui.Modifier contentModifier;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int flags;

    public AnimeSectionLambda(androidx.compose.ui.graphics.vector.ImageVector iImageLoader, boolean zIsBlank, long j, long j2, boolean z, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 callback, int i) {
        this.modifier = iImageLoader;
        this.enabled = zIsBlank;
        this.startColor = j;
        this.endColor = j2;
        this.expanded = z;
        this.contentModifier = modifier;
        this.onClick = callback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object $composer, Object collapseFn) {
        Composer $composer2 = (Composer) $composer;
        ((Integer) collapseFn).getClass();
        // Bit 1 is ORed into the stored flags before updateChangedFlags, so flags of 6 go in as 7.
        int iUpdateChangedFlags = ComposerOps.updateChangedFlags(this.flags | 1);
        HomeScreenKt.NavItem(this.modifier, this.enabled, this.startColor, this.endColor, this.expanded, this.contentModifier, this.onClick, $composer2, iUpdateChangedFlags);
        return Unit2.Unit;
    }
}
