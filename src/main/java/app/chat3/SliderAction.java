/*
 * Moves playback forward by 10 from PlayerState's current position, never past maxValue. It then
 * passes the new position to the player, an optional listener and valueState, and finally calls
 * ActionConstants.updateSeekState with false.
 */
package app.chat3;

import androidx.compose.runtime.MutableState;
import app.player2.PlayerState;

public final class SliderAction implements ok.a_2 {
    public final PlayerState repository;
    public final double maxValue;
    public final kotlin.jvm.functions.Function1 onChanged;
    public final MutableState valueState;
    public final MutableState visibleState;
    public final MutableState enabledState;

    public SliderAction(double maxValue, MutableState valueState, MutableState visibleState, MutableState enabledState, PlayerState playerState, kotlin.jvm.functions.Function1 onChanged) {
        this.repository = playerState;
        this.maxValue = maxValue;
        this.onChanged = onChanged;
        this.valueState = valueState;
        this.visibleState = visibleState;
        this.enabledState = enabledState;
    }

    @Override
    public final Object a() {
        // Step forward by 10, clamped to the maximum.
        double position = this.repository.getPosition() + 10;
        double d = this.maxValue;
        // For position 95 and maxValue 100, the sum 105 is clamped to 100. There is no lower
        // bound, so a maxValue below the current position moves the target backward.
        if (position > d) {
            position = d;
        }
        this.repository.setSeekTarget(position);
        kotlin.jvm.functions.Function1 callback = this.onChanged;
        // When onChanged is null it is skipped, and valueState is still updated.
        if (callback != null) {
            callback.invoke(Double.valueOf(position));
        }
        this.valueState.setValue(Double.valueOf(position));
        ActionConstants.updateSeekState(this.visibleState, this.enabledState, false);
        return yj.b0_2.a;
    }
}
