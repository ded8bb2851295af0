package app.chat2;

import app.suspend.SuspendFrame;
import app.cast.HomeUiState;
import com.gallavex.belvirel.data.models.ChatMessageMetadata;

/**
 * Keeps sendGlobalMessage's locals alive while it is suspended. The fields are filled by
 * sendGlobalMessage itself.
 */
public final class ChatSendContinuation extends SuspendFrame {
    public String label;
    public ChatMessageMetadata metadata;
    public String token;
    public HomeUiState pendingImage;
    public String text;
    public Object result;
    public int callState;
    public final ChatViewModel viewModel;

    public ChatSendContinuation(ChatViewModel chatViewModel, SuspendFrame continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption. sendGlobalMessage is re-entered with null arguments, so its
        // data lives in this frame's fields.
        this.callState |= Integer.MIN_VALUE;
        return this.viewModel.sendGlobalMessage(null, null, null, null, this);
    }
}
