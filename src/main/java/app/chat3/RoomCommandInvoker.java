/*
 * Adapts a room command to a composable call with the form (Composer, Integer). invoke passes the
 * captured room detail, host and enabled flags, url and the start and stop callbacks to
 * Reply.invokeRoomCommand.
 */
package app.chat3;

import androidx.compose.runtime.Composer;
import com.gallavex.belvirel.data.models.W2gRoomDetail;

import kotlin.jvm.functions.Function2;

public final class RoomCommandInvoker implements Function2 {
    public final W2gRoomDetail detail;
    public final boolean isHost;
    public final boolean isEnabled;
    public final String url;
    public final kotlin.jvm.functions.Function0 onStart;
    public final kotlin.jvm.functions.Function0 onStop;

    /**
     * The final int argument is not stored.
     */
    public RoomCommandInvoker(
            W2gRoomDetail detail, boolean isHost, boolean isEnabled,
            String url, kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function0 onStop, int unused) {
        this.detail = detail;
        this.isHost = isHost;
        this.isEnabled = isEnabled;
        this.url = url;
        this.onStart = onStart;
        this.onStop = onStop;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer comp = (Composer) composer;
        ((Integer) flags).intValue();
        // The incoming flags are unboxed but not used; the value passed on is always g1.t_2.L(1).
        int changed = g1.t_2.L(1);
        Reply.invokeRoomCommand(
                this.detail, this.isHost, this.isEnabled, this.url,
                this.onStart, this.onStop, comp, changed);
        return yj.b0_2.a;
    }
}
