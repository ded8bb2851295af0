/*
 * Coroutine body with two modes over a player state, a cast state and a set of callbacks. Kind 0
 * runs the onTrue or onFalse callback when the controls-visible flag and the cast state's paused
 * flag agree. Kind 1 applies a pending seek target: it stamps the time, passes the position to
 * onValue, writes it as the current position and clears the target. Both modes do nothing unless
 * the cast state is connected, and create copies the fields into a new instance that invoke runs
 * at once.
 */
package app.comments;

import app.cast.CastState;
import app.player2.PlayerState;
import app.text.SpecialEffectsHelper;
import callbacks.CallbackSet;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import core.Unit2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import datetime.InstantValue;
import functions.Callback;
import functions.Function12;
import kotlin.jvm.functions.Function2;
import results.ResultKt2;
import kotlin.coroutines.Continuation;

public final class PresenceUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.Unit unit = Unit2.INSTANCE;
        Object date = this.owner;
        CallbackSet callbacks = this.callback;
        CastState state = this.options;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt2.throwOnFailure(result);
                if (state.connected) {
                    boolean toggle = ((PlayerState)date).isControlsVisible();
                    boolean mode = state.paused;
                    // Java reads this as (toggle != true) ^ mode, which holds exactly when toggle
                    // equals paused. Example: controls visible while paused runs onTrue; controls
                    // hidden while not paused runs onFalse; any mismatch runs nothing.
                    if (toggle != true ^ mode) {
                        kotlin.jvm.functions.Function0 callback = toggle ? (kotlin.jvm.functions.Function0)callbacks.onTrue : (kotlin.jvm.functions.Function0)callbacks.onFalse;
                        callback.invoke();
                    }
                }
                return unit;
            default:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt2.throwOnFailure(result);
                // A null target means no seek is pending, and the player state is left untouched.
                Double seekTarget = ((PlayerState)date).getSeekTarget();
                if (seekTarget == null) {
                    return unit;
                }
                double position = seekTarget.doubleValue();
                // When not connected, the target is kept rather than cleared, so a later run can
                // still apply it.
                if (!state.connected) {
                    return unit;
                }
                // The current UTC time in epoch milliseconds goes into the timestamp before
                // onValue runs, so code reading it during that callback already sees the new
                // value.
                long now = new InstantValue(SpecialEffectsHelper.currentUtcInstant("instant(...)")).toEpochMilliseconds();
                ((PlayerState)date).timestamp.setValue(now);
                ((kotlin.jvm.functions.Function1)callbacks.onValue).invoke(new Double(position));
                ((PlayerState)date).position.setValue(seekTarget);
                ((PlayerState)date).setSeekTarget(null);
                // Because the target is cleared just before this return, a second run returns
                // early until a new target is set.
                return unit;
        }
    }
    public final int kind;
    public final PlayerState owner;
    public final CastState options;
    public final CallbackSet callback;
    /**
     * Builds kind 0; the parameter order, with options first, is what tells the two constructors
     * apart.
     */
    public PresenceUpdateCoroutine(CastState options, PlayerState owner, CallbackSet callback, Continuation completion) {
        super(2, completion);
        this.kind = 0;
        this.options = options;
        this.owner = owner;
        this.callback = callback;
    }
    /**
     * Builds kind 1.
     */
    public PresenceUpdateCoroutine(PlayerState owner, CastState options, CallbackSet callback, Continuation completion) {
        super(2, completion);
        this.kind = 1;
        this.owner = owner;
        this.options = options;
        this.callback = callback;
    }
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0:
                return new PresenceUpdateCoroutine(this.options, this.owner, this.callback, completion);
            default:
                return new PresenceUpdateCoroutine(this.owner, this.options, this.callback, completion);
        }
    }
    @Override
    public final Object invoke(Object receiver, Object value2) {
        CoroutineScope coroutineScope;
        Object object;
        Continuation continuation;
        kotlin.Unit unit;
        switch (this.kind) {
            case 0:
                coroutineScope = (CoroutineScope)receiver;
                continuation = (Continuation)value2;
                object = this.create(coroutineScope, continuation);
                unit = Unit2.INSTANCE;
                return ((PresenceUpdateCoroutine)object).invokeSuspend(unit);
        }
        coroutineScope = (CoroutineScope)receiver;
        continuation = (Continuation)value2;
        object = this.create(coroutineScope, continuation);
        unit = Unit2.INSTANCE;
        ((PresenceUpdateCoroutine)object).invokeSuspend(unit);
        return unit;
    }
}
