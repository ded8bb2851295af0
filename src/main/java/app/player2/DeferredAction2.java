/*
 * Runs a tap action and then records a mark on two shared states; the variant is stored but a()
 * never reads it.
 */
package app.player2;


import androidx.compose.runtime.MutableState;
public final class DeferredAction2 implements ok.a_2 {
    public final int variant;
    public final boolean $value;
    public final kotlin.jvm.functions.Function0 $onTap;
    public final MutableState $wasReset;
    public final MutableState $wasPlaying;

    public DeferredAction2(boolean value, kotlin.jvm.functions.Function0 onTap, MutableState wasReset, MutableState wasPlaying, int variant) {
        this.variant = variant;
        this.$value = value;
        this.$onTap = onTap;
        this.$wasReset = wasReset;
        this.$wasPlaying = wasPlaying;
    }

    @Override // ok.a_2
    public final Object a() {
        // onTap fires only when the captured value is false, but the mark below is written in both
        // cases.
        if (!this.$value) {
            this.$onTap.invoke();
        }
        PlayerUtils.markTimestamp(this.$wasReset, this.$wasPlaying, false);
        return yj.b0_2.a;
    }
}
