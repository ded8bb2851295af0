/*
 * Coroutine body that pushes PlayerState into a WebView: variant 0 sends the current playback
 * speed to the page's player script, and any other variant sets the view's keep-screen-on flag.
 * Each run reads the state once and then finishes.
 */
package app.player2;

import android.webkit.WebView;

import kotlin.jvm.functions.Function2;

public final class SpeedSyncJob extends fk.i_2 implements Function2<Object, Object, Object> {
    public final int variant;
    public final WebView $webView;
    public final PlayerState state;

    public SpeedSyncJob(int variant, WebView webView, kotlin.coroutines.Continuation continuation, PlayerState playerState) {
        super(2, continuation);
        this.variant = variant;
        this.$webView = webView;
        this.state = playerState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object p0, kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new SpeedSyncJob(0, this.$webView, continuation, this.state);
            default:
                return new SpeedSyncJob(1, this.$webView, continuation, this.state);
        }
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                return ((SpeedSyncJob) create(p0, (kotlin.coroutines.Continuation) p1)).invokeSuspend(yj.b0_2.a);
            default:
                return ((SpeedSyncJob) create(p0, (kotlin.coroutines.Continuation) p1)).invokeSuspend(yj.b0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                oc.a_2.b0(obj);
                // The window check makes the script do nothing when the page has no player object.
                // The speed is appended as a Java double, so 1.5 becomes speed(1.5) and 1 becomes
                // speed(1.0).
                this.$webView.evaluateJavascript("if(window.__anisurgePlayer) window.__anisurgePlayer.speed(" + ((Number) this.state.speed.getValue()).doubleValue() + ");", null);
                return yj.b0_2.a;
            default:
                oc.a_2.b0(obj);
                // The screen stays on only while locked or seeking and not buffering: locked while
                // buffering gives false, seeking alone gives true.
                this.$webView.setKeepScreenOn((this.state.isLocked() || this.state.isSeeking()) && !this.state.isBuffering());
                return yj.b0_2.a;
        }
    }
}
