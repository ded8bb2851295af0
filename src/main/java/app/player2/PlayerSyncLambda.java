/*
 * Seven small coroutine bodies, chosen by classId, that copy or derive values between two Compose
 * MutableState objects. Branches 0 and 3 set a flag and then record a timestamp, through
 * PlayerUtils and ActionConstants respectively. Branch 1 copies the home layout out of settings,
 * and branch 2 marks ActiveCounter active when a boolean is true and the session is valid. Branch
 * 4 mirrors the W2g host's playing flag, branch 5 latches a flag to true, and branch 6 copies a
 * boolean. The value types the two fields hold differ from branch to branch, so each branch casts
 * what it reads.
 */
package app.player2;

import androidx.compose.runtime.MutableState;

import app.cast.ActiveCounter;
import app.chat3.ActionConstants;
import app.chat3.W2gUiState;
import app.settings.SettingsUiState;

import com.gallavex.belvirel.data.models.SessionCheckResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlayerSyncLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ int $r8$classId;
    /**
     * Holds a Boolean in branches 2, 5 and 6, a SettingsUiState in 1 and a W2gUiState in 4; in
     * branches 0 and 3 it is the flag passed to writeFlag.
     */
    public final MutableState playerState;
    /**
     * Written in branches 1, 4, 5 and 6; in branch 2 it holds a SessionCheckResult and is only
     * read.
     */
    public final MutableState targetState;

    public /* synthetic */ PlayerSyncLambda(MutableState playerState, MutableState targetState, Continuation continuation, int classId) {
        super(2, continuation);
        this.$r8$classId = classId;
        this.playerState = playerState;
        this.targetState = targetState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Ids outside 0 to 5 clone as 6, which lines up with the default branch of invokeSuspend.
        int classId = this.$r8$classId;
        MutableState targetState = this.targetState;
        MutableState playerState = this.playerState;
        switch (classId) {
            case 0:
                return new PlayerSyncLambda(playerState, targetState, continuation, 0);
            case 1:
                return new PlayerSyncLambda(playerState, targetState, continuation, 1);
            case 2:
                return new PlayerSyncLambda(playerState, targetState, continuation, 2);
            case 3:
                return new PlayerSyncLambda(playerState, targetState, continuation, 3);
            case 4:
                return new PlayerSyncLambda(playerState, targetState, continuation, 4);
            case 5:
                return new PlayerSyncLambda(playerState, targetState, continuation, 5);
            default:
                return new PlayerSyncLambda(playerState, targetState, continuation, 6);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (classId) {
            case 0: {
                // Every branch finishes without suspending, so calling invokeSuspend directly and
                // returning Unit gives the full effect.
                PlayerSyncLambda lambda = (PlayerSyncLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                PlayerSyncLambda lambda = (PlayerSyncLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                PlayerSyncLambda lambda = (PlayerSyncLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                PlayerSyncLambda lambda = (PlayerSyncLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                PlayerSyncLambda lambda = (PlayerSyncLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                PlayerSyncLambda lambda = (PlayerSyncLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                PlayerSyncLambda lambda = (PlayerSyncLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        MutableState playerState = this.playerState;
        MutableState targetState = this.targetState;
        switch (this.$r8$classId) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // The flag is set true before the timestamp is recorded; markTimestamp gets
                // targetState first, playerState second and false last.
                PlayerUtils.writeFlag(playerState, true);
                PlayerUtils.markTimestamp(targetState, playerState, false);
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                // Throws ClassCastException if playerState holds anything but a SettingsUiState.
                targetState.setValue(((SettingsUiState) playerState.getValue()).getHomeLayout());
                return unit;
            case 2:
                ResultKt.throwOnFailure(obj);
                // Both must hold: a true flag and a SessionCheckResult.Valid. Any other result,
                // including null, fails the instanceof test and leaves ActiveCounter untouched.
                if (((Boolean) playerState.getValue()).booleanValue() && (((SessionCheckResult) targetState.getValue()) instanceof SessionCheckResult.Valid)) {
                    MutableStateFlow stateFlow = ActiveCounter.stateFlow;
                    // Writes only while ActiveCounter.active is false, so repeated runs while
                    // active change nothing.
                    if (!ActiveCounter.active) {
                        MutableStateFlow activeFlow = ActiveCounter.stateFlow;
                        Boolean bool = Boolean.TRUE;
                        activeFlow.setValue(bool);
                    }
                }
                return unit;
            case 3:
                ResultKt.throwOnFailure(obj);
                // Same pair of calls as branch 0, routed through ActionConstants instead of
                // PlayerUtils.
                ActionConstants.writeFlag(playerState, true);
                ActionConstants.markTimestamp(targetState, playerState, false);
                return unit;
            case 4:
                ResultKt.throwOnFailure(obj);
                // Only a host whose shared state has a timestamp above zero copies playing into
                // targetState; for guests, or with no timestamp yet, targetState keeps its value.
                if (((W2gUiState) playerState.getValue()).isHost() && ((W2gUiState) playerState.getValue()).getPlayerState().getTimestamp() > 0) {
                    targetState.setValue(Boolean.valueOf(((W2gUiState) playerState.getValue()).getPlayerState().getPlaying()));
                }
                return unit;
            case 5:
                ResultKt.throwOnFailure(obj);
                // Latches: a false source never clears targetState, so once this branch sets true
                // it stays true.
                if (((Boolean) playerState.getValue()).booleanValue()) {
                    targetState.setValue(Boolean.TRUE);
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                // Copies the value unconditionally, false included.
                targetState.setValue((Boolean) playerState.getValue());
                return unit;
        }
    }
}
