/*
 * Runs one of five suspend-lambda variants, chosen by stage, all acting on the same MutableState.
 * Stages 0, 1 and 3 set the state to true. Stage 2 reads the state as an optional Function0 and
 * calls it. Any other stage passes the state's Boolean to the gateway configuration and, when it
 * is false, may launch a background clear job on the gateway scope. invoke builds a fresh copy
 * through create and runs invokeSuspend once with Unit; no stage suspends, so the body completes
 * before invoke returns.
 */
package app.ui3;

import androidx.compose.runtime.MutableState;
import android.util.Log;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.cast.DiscordGateway;
import app.download.BackgroundTaskCoroutine;
import app.functions.Callback;
import app.launch.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import app.player2.SubtitleHelper;
import app.result.ResultKt2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.unit.Unit2;

import kotlin.jvm.functions.Function2;

public final class GatewayResetJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int stage;
    public final MutableState state;

    public GatewayResetJob(int stage, Continuation continuation, MutableState state) {
        // Arity 2 matches the (scope, continuation) shape in which invoke is called.
        super(2, continuation);
        this.stage = stage;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy keeps the same state; only the continuation changes. Any stage above 3 becomes
        // 4, which still takes the default path in invokeSuspend.
        switch (stage) {
            case 0:
                return new GatewayResetJob(0, continuation, state);
            case 1:
                return new GatewayResetJob(1, continuation, state);
            case 2:
                return new GatewayResetJob(2, continuation, state);
            case 3:
                return new GatewayResetJob(3, continuation, state);
            default:
                return new GatewayResetJob(4, continuation, state);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (stage) {
            case 0: {
                // The body runs on a new copy bound to the given continuation. Unit is returned
                // directly because no stage suspends.
                GatewayResetJob job = (GatewayResetJob) create((CoroutineScope) obj, (Continuation) obj2);
                kotlin.Unit unit = Unit2.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                GatewayResetJob job = (GatewayResetJob) create((CoroutineScope) obj, (Continuation) obj2);
                kotlin.Unit unit = Unit2.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                GatewayResetJob job = (GatewayResetJob) create((CoroutineScope) obj, (Continuation) obj2);
                kotlin.Unit unit = Unit2.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                GatewayResetJob job = (GatewayResetJob) create((CoroutineScope) obj, (Continuation) obj2);
                kotlin.Unit unit = Unit2.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            }
            default: {
                GatewayResetJob job = (GatewayResetJob) create((CoroutineScope) obj, (Continuation) obj2);
                kotlin.Unit unit = Unit2.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Unit unit = Unit2.INSTANCE;
        switch (stage) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt2.checkResult(obj);
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt2.checkResult(obj);
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt2.checkResult(obj);
                boolean subtitlesEnabled = SubtitleHelper.enabled;
                // For stage 2, state must hold a Function0 or null. A null value means nothing
                // runs.
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) state.getValue();
                if (callback != null) {
                    callback.invoke();
                }
                return unit;
            }
            case 3: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt2.checkResult(obj);
                state.setValue(Boolean.TRUE);
                return unit;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt2.checkResult(obj);
                DiscordGateway gateway = DiscordGateway.INSTANCE;
                // For this stage the state must hold a non-null Boolean, because it is unboxed on
                // the next line.
                DiscordGateway.configure2((Boolean) state.getValue());
                if (!((Boolean) state.getValue()).booleanValue()) {
                    Log.d("DiscordGW", "clear()");
                    // The clear job is launched only when the state is false and the gateway
                    // reports ready; otherwise only the log line runs.
                    if (DiscordGateway.ready) {
                        // The job runs in the gateway's own scope rather than in the scope that
                        // called this lambda.
                        CoroutineLauncher.launch(DiscordGateway.scope, null, new BackgroundTaskCoroutine(2, null, 2), 3);
                    }
                }
                return unit;
            }
        }
    }
}
