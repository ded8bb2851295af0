/*
 * Coroutine bodies that push one numeric value into the WebView player script. classId 0 seeks to
 * the value, and classId 1 passes the same field to the player's volume method. Both scripts check
 * that their target functions exist, so they do nothing before the script defines them. Each body
 * runs once without suspending and returns Unit.
 */
package app.player2;

import android.webkit.WebView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerSeekVolumeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ int $r8$classId;
    /**
     * The seek target for classId 0 and the volume argument for classId 1; the same field serves
     * both, whatever its name says.
     */
    public final double position;
    public final WebView webView;

    public /* synthetic */ PlayerSeekVolumeLambda(WebView webView, double position, Continuation continuation, int classId) {
        super(2, continuation);
        this.$r8$classId = classId;
        this.webView = webView;
        this.position = position;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies webView and position into a new instance tied to the caller's continuation and
        // keeps the classId; any id other than 0 clones as 1.
        int classId = this.$r8$classId;
        double position = this.position;
        WebView webView = this.webView;
        switch (classId) {
            case 0:
                return new PlayerSeekVolumeLambda(webView, position, continuation, 0);
            default:
                return new PlayerSeekVolumeLambda(webView, position, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (classId) {
            case 0: {
                // The scope argument is ignored; the fresh instance's body runs synchronously and
                // Unit is returned.
                PlayerSeekVolumeLambda lambda = (PlayerSeekVolumeLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                PlayerSeekVolumeLambda lambda = (PlayerSeekVolumeLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        double position = this.position;
        WebView webView = this.webView;
        switch (this.$r8$classId) {
            case 0:
                // Rethrows a failed resume before any script runs.
                ResultKt.throwOnFailure(obj);
                // __anisurgeSyvodexSeek is tried first, with the player's seek as a fallback. The
                // double uses Java formatting, for example 90.5 or 1.0E7, which JavaScript also
                // parses as a number.
                webView.evaluateJavascript("if(window.__anisurgeSyvodexSeek) window.__anisurgeSyvodexSeek(" + position + "); else if(window.__anisurgePlayer) window.__anisurgePlayer.seek(" + position + ");", null);
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                // With a value of 0.5 the script is if(window.__anisurgePlayer)
                // window.__anisurgePlayer.volume(0.5); no range is checked on this side.
                webView.evaluateJavascript("if(window.__anisurgePlayer) window.__anisurgePlayer.volume(" + position + ");", null);
                return unit;
        }
    }
}
