/*
 * Requests a controls toggle when a pointer callback fires, but only while the player is neither
 * fullscreen nor locked; the argument passed in is ignored. Both variants make the same check and
 * the same onToggle(true) call, and differ only in whether PlayerUtils or ActionConstants records
 * the mark on the two shared states.
 */
package app.player2;

import androidx.compose.runtime.MutableState;
import app.chat3.ActionConstants;

public final class ControlsToggleHandler implements ok.k {
    public final int variant;
    public final PlayerState state;
    public final boolean locked;
    public final kotlin.jvm.functions.Function1 onToggle;
    public final MutableState trigger;
    public final MutableState text;

    public ControlsToggleHandler(PlayerState playerState, boolean locked, kotlin.jvm.functions.Function1 onToggle, MutableState trigger, MutableState text, int variant) {
        this.variant = variant;
        this.state = playerState;
        this.locked = locked;
        this.onToggle = onToggle;
        this.trigger = trigger;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.variant) {
            case 0:
                // Fullscreen is read live from PlayerState on each call, while locked is the value
                // captured when the handler was built.
                if (!this.state.isFullscreen() && !this.locked) {
                    this.onToggle.invoke(true);
                    PlayerUtils.markTimestamp(this.trigger, this.text, false);
                }
                return yj.b0_2.a;
            default:
                if (!this.state.isFullscreen() && !this.locked) {
                    this.onToggle.invoke(true);
                    ActionConstants.markTimestamp(this.trigger, this.text, false);
                }
                return yj.b0_2.a;
        }
    }
}
