/*
 * Two coroutine bodies that record a timestamp only while a boolean state is false. classId 0
 * calls PlayerUtils.markTimestamp and classId 1 makes the same call on ActionConstants. Both pass
 * targetState first, valueState second and false last. Each body runs once without suspending and
 * returns Unit.
 */
package app.player2;

import androidx.compose.runtime.MutableState;

import app.chat3.ActionConstants;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerToggleLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ int $r8$classId;
    /**
     * Must hold a Boolean; a true value skips the timestamp, and a null value fails when unboxed.
     */
    public final MutableState playerState;
    /**
     * Passed unchanged as the first state argument to markTimestamp.
     */
    public final MutableState targetState;
    /**
     * Passed unchanged as the second state argument to markTimestamp.
     */
    public final MutableState valueState;

    public /* synthetic */ PlayerToggleLambda(MutableState playerState, MutableState targetState, MutableState valueState, Continuation continuation, int classId) {
        super(2, continuation);
        this.$r8$classId = classId;
        this.playerState = playerState;
        this.targetState = targetState;
        this.valueState = valueState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Any id other than 0 clones as 1, matching the default branch.
        int classId = this.$r8$classId;
        MutableState valueState = this.valueState;
        MutableState targetState = this.targetState;
        MutableState playerState = this.playerState;
        switch (classId) {
            case 0:
                return new PlayerToggleLambda(playerState, targetState, valueState, continuation, 0);
            default:
                return new PlayerToggleLambda(playerState, targetState, valueState, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (classId) {
            case 0: {
                // The scope argument is unused; the fresh instance runs its body synchronously and
                // Unit is returned.
                PlayerToggleLambda lambda = (PlayerToggleLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                PlayerToggleLambda lambda = (PlayerToggleLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        int classId = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        MutableState valueState = this.valueState;
        MutableState targetState = this.targetState;
        MutableState playerState = this.playerState;
        switch (classId) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // A false flag records the timestamp; a true flag makes this run do nothing.
                if (!((Boolean) playerState.getValue()).booleanValue()) {
                    PlayerUtils.markTimestamp(targetState, valueState, false);
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                if (!((Boolean) playerState.getValue()).booleanValue()) {
                    // Same gate as branch 0, routed through ActionConstants.
                    ActionConstants.markTimestamp(targetState, valueState, false);
                }
                return unit;
        }
    }
}
