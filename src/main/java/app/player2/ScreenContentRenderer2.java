/*
 * A recomposition entry that redraws the screen content by calling SubtitleHelper.render with the
 * captured state, modifier, video callback and default mask; both variants make the same call.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ScreenContentRenderer2 implements Function2 {
    public final int variant;
    public final PlayerState state;
    public final androidx.compose.ui.Modifier text;
    public final kotlin.jvm.functions.Function0 videoContent;
    /**
     * Changed flags and default mask captured from the first call, reused unchanged on every
     * invocation.
     */
    public final int $$changed;
    public final int $$default;

    public ScreenContentRenderer2(PlayerState playerState, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 callback, int changed, int defaults, int variant) {
        this.variant = variant;
        this.state = playerState;
        this.text = modifier;
        this.videoContent = callback;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) p0;
                    // Bit 0 is set on the saved flags before they go through g1.t_2.L, so every
                    // re-invocation passes the same value; p1 is never read.
                    int changed = g1.t_2.L(this.$$changed | 1);
                    SubtitleHelper.render(this.state, this.text, this.videoContent, composer, changed, this.$$default);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) p0;
                    int changed = g1.t_2.L(this.$$changed | 1);
                    SubtitleHelper.render(this.state, this.text, this.videoContent, composer, changed, this.$$default);
                    break;
                }
        }
        return yj.b0_2.a;
    }
}
