/*
 * Renders ImageOrPlaceholder from its captured title, modifier, subtitle, colors and enabled flag,
 * using the Composer it is given.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import app.snapshot.ComposerOps;
import androidx.compose.ui.Modifier;
import app.unit.Unit2;

import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final String subtitle;
    public final long backgroundColor;
    public final long textColor;
    public final boolean enabled;
    public final int changedFlags;

    public LabelContent(String title, Modifier modifier, String subtitle, long backgroundColor, long textColor, boolean enabled, int changedFlags) {
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The unboxed second argument is discarded. The stored changedFlags, with bit 1 set, go
        // through updateChangedFlags instead.
        AnimeComposablesKt.ImageOrPlaceholder(this.title, this.modifier, this.subtitle, this.backgroundColor, this.textColor, this.enabled, (Composer) obj, ComposerOps.updateChangedFlags(this.changedFlags | 1));
        return Unit2.INSTANCE;
    }
}
