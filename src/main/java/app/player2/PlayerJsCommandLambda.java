/*
 * Coroutine bodies that send one command to the player script inside a WebView. The classId picks
 * the script: 0 calls a no-argument method whose name is the command string, and 1 calls mute with
 * the command string as its argument. Both scripts first check that window.__anisurgePlayer
 * exists, so they do nothing until the player script is loaded. Each body runs once without
 * suspending.
 */
package app.player2;

import android.webkit.WebView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerJsCommandLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses which of the two script templates invokeSuspend builds; create copies it into every
     * new instance, so a clone runs the same branch.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Spliced into the script as raw text: for classId 0 it must be a method name such as pause,
     * and for classId 1 a JavaScript expression such as true.
     */
    public final String command;
    public final WebView webView;

    public /* synthetic */ PlayerJsCommandLambda(WebView webView, String command, Continuation continuation, int classId) {
        super(2, continuation);
        this.$r8$classId = classId;
        this.webView = webView;
        this.command = command;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Any id other than 0 clones as 1, which matches the default branch in invokeSuspend.
        int classId = this.$r8$classId;
        String command = this.command;
        WebView webView = this.webView;
        switch (classId) {
            case 0:
                return new PlayerJsCommandLambda(webView, command, continuation, 0);
            default:
                return new PlayerJsCommandLambda(webView, command, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (classId) {
            case 0: {
                // The scope is not used; a fresh instance bound to the given continuation runs its
                // body directly, and Unit is always returned.
                PlayerJsCommandLambda lambda = (PlayerJsCommandLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                PlayerJsCommandLambda lambda = (PlayerJsCommandLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        String command = this.command;
        WebView webView = this.webView;
        switch (this.$r8$classId) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure, before any script is sent.
                ResultKt.throwOnFailure(obj);
                // With command "pause" the script is if(window.__anisurgePlayer)
                // window.__anisurgePlayer.pause(); and the null callback discards its result.
                webView.evaluateJavascript("if(window.__anisurgePlayer) window.__anisurgePlayer." + command + "();", null);
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                webView.evaluateJavascript("if(window.__anisurgePlayer) window.__anisurgePlayer.mute(" + command + ");", null);
                return unit;
        }
    }
}
