/*
 * Renders TitledCaption from its captured name, code, icon URL, modifier, weight, prefix, suffix
 * and count, using the Composer it is given.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.snapshot.ComposerOps;
import app.unit.Unit2;

import kotlin.jvm.functions.Function2;

public final class TextRowContent implements Function2 {
    public final String name;
    public final String code;
    public final String iconUrl;
    public final Modifier modifier;
    public final float weight;
    public final String prefix;
    public final String suffix;
    public final int count;

    /**
     * changedFlags is accepted but not stored. The call below passes a constant through
     * updateChangedFlags instead, with count as the last argument.
     */
    public TextRowContent(String name, String code, String iconUrl, Modifier modifier, float weight, String prefix, String suffix, int changedFlags, int count) {
        this.name = name;
        this.code = code;
        this.iconUrl = iconUrl;
        this.modifier = modifier;
        this.weight = weight;
        this.prefix = prefix;
        this.suffix = suffix;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        AnimeComposablesKt.TitledCaption(this.name, this.code, this.iconUrl, this.modifier, this.weight, this.prefix, this.suffix, composer, ComposerOps.updateChangedFlags(113270785), this.count);
        return Unit2.INSTANCE;
    }
}
