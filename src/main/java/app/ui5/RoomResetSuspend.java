/*
 * Coroutine body that resets a group of Compose states when a key state holds a non-null value. It
 * sets three list states to zj.u_2.r and a set state to zj.w_2.r, zeroes a long state through
 * DownloadDialogKt.setLongState and an int state, nulls another state, and picks a server id from
 * the servers list. create and invoke make a fresh instance for each run, carrying the same
 * captured states.
 */
package app.ui5;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import com.gallavex.belvirel.data.models.ServerInfo;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class RoomResetSuspend extends fk.i_2 implements Function2<Object, Object, Object> {
    public final List servers;
    public final MutableState keyState;
    public final MutableState firstListState;
    public final MutableState secondListState;
    public final MutableState thirdListState;
    public final MutableState longState;
    public final MutableIntState indexState;
    public final MutableState setState;
    public final MutableState clearedState;
    public final MutableState serverIdState;

    public RoomResetSuspend(List list, MutableState keyState, MutableState firstListState, MutableState secondListState,
            MutableState thirdListState, MutableState longState, MutableIntState indexState, MutableState setState,
            MutableState clearedState, MutableState serverIdState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.servers = list;
        this.keyState = keyState;
        this.firstListState = firstListState;
        this.secondListState = secondListState;
        this.thirdListState = thirdListState;
        this.longState = longState;
        this.indexState = indexState;
        this.setState = setState;
        this.clearedState = clearedState;
        this.serverIdState = serverIdState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        MutableState clearedState = this.clearedState;
        MutableState serverIdState = this.serverIdState;
        return new RoomResetSuspend(this.servers, this.keyState, this.firstListState, this.secondListState,
                this.thirdListState, this.longState, this.indexState, this.setState, clearedState, serverIdState,
                continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for the given scope and continuation and runs its body at once,
        // with Unit as the resume value.
        return ((RoomResetSuspend) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(yj.b0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = ek.a_2.COROUTINE_SUSPENDED;
        oc.a_2.b0(obj);
        String str = (String) this.keyState.getValue();
        // With a null key nothing is touched and the body just returns, so the reset happens only
        // while a key is present.
        if (str != null) {
            this.firstListState.setValue(zj.u_2.r);
            this.secondListState.setValue(zj.u_2.r);
            this.thirdListState.setValue(zj.u_2.r);
            DownloadDialogKt.setLongState(this.longState, 0L);
            // The index is reset to 0 together with the long state, so both restart at the same
            // time.
            this.indexState.setIntValue(0);
            this.setState.setValue(zj.w_2.r);
            this.clearedState.setValue(null);
            List list = this.servers;
            // When the list is non-empty, the id comes from the ServerInfo returned by
            // zj.n_2.L(list); with an empty list the id becomes the empty string. This line never
            // sets the state to null.
            this.serverIdState.setValue(!list.isEmpty() ? ((ServerInfo) zj.n_2.L(list)).getId() : "");
        }
        // The body has no suspension point, so it completes in a single call and returns Unit.
        return yj.b0_2.a;
    }
}
