/*
 * Wraps one of three text-with-callback composables behind a two-argument function: mode 0 renders
 * a markdown link, mode 1 a link card, and any other mode a threshold field.
 */
package ai.chat;

import androidx.compose.runtime.Composer;
import app.snapshot.ComposerOps;

import kotlin.jvm.functions.Function2;

import functions.Function12;

import base.Unit2;

import app.comments.ThresholdHolder;

public final class TextActionBlock implements Function2 {
    /**
     * Holds change flags for modes 0 and 1, but in the threshold variant it is passed to
     * ThresholdField as a plain int argument.
     */
    public final int $$changed;
    public final kotlin.jvm.functions.Function1 $callback;
    public final String $text;
    public final int mode;

    // Always builds the threshold field variant; the last argument is ignored.
    public TextActionBlock(String text, int changed, kotlin.jvm.functions.Function1 callback, int unused) {
        this.mode = 2;
        this.$text = text;
        this.$callback = callback;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                MarkdownKt.MarkdownLink(this.$text, this.$callback, composer, ComposerOps.updateChangedFlags(this.$$changed | 1));
                return Unit2.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                MarkdownKt.LinkCard(this.$text, this.$callback, composer2, ComposerOps.updateChangedFlags(this.$$changed | 1));
                return Unit2.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                // Flags here come from a fixed updateChangedFlags(7) rather than from $$changed,
                // unlike the two markdown branches, which set bit 0 of the stored flags.
                ThresholdHolder.ThresholdField(this.$text, this.$$changed, this.$callback, composer3, ComposerOps.updateChangedFlags(7));
                return Unit2.INSTANCE;
        }
    }

    /**
     * Java picks this constructor over the other four-argument one by parameter order: the
     * callback comes second here and the int comes second there.
     */
    public TextActionBlock(String text, kotlin.jvm.functions.Function1 callback, int changed, int mode) {
        this.mode = mode;
        this.$text = text;
        this.$callback = callback;
        this.$$changed = changed;
    }
}
