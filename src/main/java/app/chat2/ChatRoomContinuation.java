/*
 * Suspension frame for ChatViewModel.loadRoomAndMessages$belvirel. It keeps the resume value and
 * call state, and passes itself back to that method when resumed.
 */
package app.chat2;

import app.suspend.SuspendFrame;
import com.gallavex.belvirel.data.models.ChatRoomResponse;

public final class ChatRoomContinuation extends SuspendFrame {
    public ChatRoomResponse response;
    public Object result;
    public int callState;
    public final ChatViewModel viewModel;

    public ChatRoomContinuation(ChatViewModel chatViewModel, SuspendFrame continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so the method can read the value it was resumed with.
        this.result = obj;
        // The sign bit marks a resumption. loadRoomAndMessages is re-entered on the view model.
        this.callState |= Integer.MIN_VALUE;
        return this.viewModel.loadRoomAndMessages$belvirel(this);
    }
}
