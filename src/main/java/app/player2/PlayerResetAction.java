/*
 * A no-argument action that makes one change to PlayerState, chosen by variant: clear the subtitle
 * message, bump the retry count, lock, stamp the time for a pending seek, or clear the error
 * message.
 */
package app.player2;

public final class PlayerResetAction implements ok.a_2 {
    public final int variant;
    public final PlayerState state;

    public PlayerResetAction(PlayerState playerState, int i) {
        this.variant = i;
        this.state = playerState;
    }

    @Override // ok.a_2
    public final Object a() {
        // Variants 0 to 3 do the same thing, and any variant above 6 clears the error message.
        switch (this.variant) {
            case 0:
                this.state.setSubtitle(null);
                return yj.b0_2.a;
            case 1:
                this.state.setSubtitle(null);
                return yj.b0_2.a;
            case 2:
                this.state.setSubtitle(null);
                return yj.b0_2.a;
            case 3:
                this.state.setSubtitle(null);
                return yj.b0_2.a;
            case 4:
                // The count is read and then written, so each call moves it by one (0, 1, 2);
                // nothing makes the two steps one atomic step.
                this.state.retryCount.setValue(this.state.getRetryCount() + 1);
                return yj.b0_2.a;
            case 5:
                this.state.locked.setValue(true);
                return yj.b0_2.a;
            case 6:
                if (this.state.getSeekTarget() == null) {
                    return yj.b0_2.a;
                }
                // Stamps the current time in epoch milliseconds while a seek target is pending.
                this.state.timestamp.setValue(kotlinx.datetime.ConvertersKt.toKotlinInstant(ab.e_2.o("instant(...)")).toEpochMilliseconds());
                return yj.b0_2.a;
            default:
                this.state.setErrorMessage(null);
                return yj.b0_2.a;
        }
    }
}
