/*
 * Restart lambda for HomeScreenKt.showLabeledText. It calls showLabeledText again with the
 * captured tag, label and duration and with the captured count, bit 0 set, passed through
 * g1.t_2.L. The incoming int is ignored after its type check.
 */
package app.home;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {
    public final String tag;
    public final String label;
    public final long duration;
    public final int count;

    public TextContent(String tag, long duration, int count, String label) {
        this.tag = tag;
        this.label = label;
        this.duration = duration;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        HomeScreenKt.showLabeledText(g1.t_2.L(count | 1), duration, composer, tag, label);
        return yj.b0_2.a;
    }
}
