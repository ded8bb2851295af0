/*
 * Supplies a pointer input handler whose work is chosen by kind and whose three fields are passed
 * on to other gesture helpers. Kind 0 builds a MarkAllReadContinuation from three states and runs
 * it through TaskRunner.execute inside a CircularIndicator. Kind 1 awaits a MarkAllReadState on
 * the event scope. Other kinds wrap two actions and a callback in adapters for JobHandler.run.
 * Each branch returns the suspension marker when the work suspends, and Unit2.INSTANCE once it
 * finishes.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;
import ai.chat.AiChatHandler;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.continuations.Resumable;
import app.core.Unit2;
import app.download.ActionCallback;
import kotlin.jvm.functions.Function1;
import app.functions.Callback;
import app.gestures.CircularIndicator;
import app.gestures.JobHandler;
import app.belvirel.jobs.TaskRunner;
import app.home.DelegatingAction;
import app.input.EpisodeRef;
import app.input.MediaInfo2;
import app.intrinsics.SuspendMarker;
import app.markread.MarkAllReadState;

/**
 * The three Object fields change type by kind. Kinds 0 and 1 expect three MutableState, and other
 * kinds expect a Function0, a Function0 and a Function1.
 */
public final class PointerGestureHandler implements PointerInputEventHandler {
    public final int kind;
    public final Object left;
    public final Object middle;
    public final Object right;

    public PointerGestureHandler(int kind, Object obj, Object obj2, Object obj3) {
        this.kind = kind;
        this.left = obj;
        this.middle = obj2;
        this.right = obj3;
    }

    @Override
    public final Object invoke(EpisodeRef episodeRef, Resumable continuation) {
        switch (kind) {
            case 0:
                MarkAllReadContinuation markAllRead = new MarkAllReadContinuation(0, (MutableState) left, (MutableState) middle, (MutableState) right);
                Object execute = TaskRunner.execute(episodeRef, new CircularIndicator(markAllRead, null), continuation);
                SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
                // Any completed result is replaced by Unit2.INSTANCE, so only suspension is
                // reported to the caller.
                if (execute != suspendMarker) {
                    execute = Unit2.INSTANCE;
                }
                if (execute != suspendMarker) {
                    execute = Unit2.INSTANCE;
                }
                return execute;
            case 1:
                MarkAllReadState markAllReadState = new MarkAllReadState((MutableState) left, (MutableState) middle, (MutableState) right, null, 3);
                // Kind 1 requires the receiver to be a MediaInfo2. Any other EpisodeRef makes this
                // cast throw ClassCastException.
                Object awaitValue = ((MediaInfo2) episodeRef).awaitValue(markAllReadState, continuation);
                return awaitValue == SuspendMarker.COROUTINE_SUSPENDED ? awaitValue : Unit2.INSTANCE;
            default:
                // The middle field feeds two DelegatingAction adapters with tags 12 and 13. The
                // left and right fields go to AiChatHandler and ActionCallback. All four adapters
                // are handed to JobHandler.run together with the continuation.
                AiChatHandler aiChatHandler = new AiChatHandler(4, (kotlin.jvm.functions.Function0) left);
                DelegatingAction delegatingAction = new DelegatingAction(12, (kotlin.jvm.functions.Function0) middle);
                DelegatingAction delegatingAction2 = new DelegatingAction(13, (kotlin.jvm.functions.Function0) middle);
                ActionCallback actionCallback = new ActionCallback((kotlin.jvm.functions.Function1) right, 9);
                Object run = JobHandler.run(episodeRef, aiChatHandler, delegatingAction, delegatingAction2, actionCallback, continuation);
                return run == SuspendMarker.COROUTINE_SUSPENDED ? run : Unit2.INSTANCE;
        }
    }
}
