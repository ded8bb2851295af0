package app.chat3;

import com.gallavex.belvirel.data.models.W2gRoomSummary;

import kotlin.jvm.functions.Function2;

/**
 * Click on a room entry. A room with a password opens the prompt instead of joining.
 */
public final class JoinRoomAction implements ok.a_2 {
    public final W2gRoomSummary roomSummary;
    public final g1.z0_2 passwordState;
    public final g1.z0_2 nameState;
    public final g1.z0_2 errorState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final g1.z0_2 joinState;
    public final HomeViewModel viewModel;
    public final Function2 onJoin;

    public JoinRoomAction(W2gRoomSummary roomSummary, g1.z0_2 passwordState,
                          g1.z0_2 nameState, g1.z0_2 errorState,
                          g1.z0_2 joinState, Function2 onJoin,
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
        if (roomSummary.getHasPassword()) {
            // Keeps the summary in passwordState and clears the name and error, so earlier input
            // and errors don't carry over.
            this.passwordState.setValue(roomSummary);
            this.nameState.setValue("");
            this.errorState.setValue(null);
        } else {
            g1.z0_2 nameState = this.nameState;
            W2gRoomSummary summary = this.roomSummary;
            // A room without a password is joined at once, with null as the last argument.
            Reply.joinRoom(this.scope, this.joinState, this.errorState, this.viewModel,
                    this.onJoin, this.passwordState, nameState, summary, null);
        }
        return yj.b0_2.a;
    }
}
