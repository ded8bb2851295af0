/*
 * One-argument setter into PlayerState, chosen by variant: 0 sets controls visibility, 1 the
 * selected track, and any other variant the error code.
 */
package app.player2;

public final class StateSetterHandler implements ok.k {
    public final int variant;
    public final PlayerState state;

    public StateSetterHandler(PlayerState playerState, int i) {
        this.variant = i;
        this.state = playerState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.variant) {
            case 0:
                // The Boolean is unboxed, so a null argument throws here; the Integer variants
                // store null as given.
                boolean visible = (Boolean) p0;
                this.state.setControlsVisible(visible);
                return yj.b0_2.a;
            case 1:
                Integer num = (Integer) p0;
                this.state.selectedTrack.setValue(num);
                return yj.b0_2.a;
            default:
                Integer num2 = (Integer) p0;
                this.state.errorCode.setValue(num2);
                return yj.b0_2.a;
        }
    }
}
