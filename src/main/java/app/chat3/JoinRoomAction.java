/*
 * Starts a join for one listed room. For a room with a password it opens a prompt by filling the
 * prompt states and does not join yet. For other rooms it calls Reply.joinRoom at once with the
 * captured scope, states, view model and callback.
 */
package app.chat3;

import androidx.compose.runtime.MutableState;
import com.gallavex.belvirel.data.models.W2gRoomSummary;

import kotlin.jvm.functions.Function2;

public final class JoinRoomAction implements ok.a_2 {
    public final W2gRoomSummary roomSummary;
    public final MutableState passwordState;
    public final MutableState nameState;
    public final MutableState errorState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState joinState;
    public final HomeViewModel viewModel;
    public final Function2 onJoin;

    public JoinRoomAction(W2gRoomSummary roomSummary, MutableState passwordState,
                          MutableState nameState, MutableState errorState,
                          MutableState joinState, Function2 onJoin,
                          kotlinx.coroutines.CoroutineScope scope, HomeViewModel viewModel) {
        this.roomSummary = roomSummary;
        this.passwordState = passwordState;
        this.nameState = nameState;
        this.errorState = errorState;
        this.scope = scope;
        this.joinState = joinState;
        this.viewModel = viewModel;
        this.onJoin = onJoin;
    }

    @Override
    public final Object a() {
        W2gRoomSummary roomSummary = this.roomSummary;
        // Protected room: passwordState gets the room summary, nameState is cleared to an empty
        // string and errorState to null, so a prompt opened earlier does not keep its old input or
        // error.
        if (roomSummary.getHasPassword()) {
            this.passwordState.setValue(roomSummary);
            this.nameState.setValue("");
            this.errorState.setValue(null);
        } else {
            MutableState nameState = this.nameState;
            W2gRoomSummary summary = this.roomSummary;
            // Rooms without a password go straight to Reply.joinRoom, with null as its final
            // argument.
            Reply.joinRoom(this.scope, this.joinState, this.errorState, this.viewModel,
                    this.onJoin, this.passwordState, nameState, summary, null);
        }
        return yj.b0_2.a;
    }
}
