/*
 * Groups four chat actions behind one no-argument Callback, chosen by kind: refresh the messages,
 * send the current draft, report loading state as a Triple, and report whether older messages are
 * loading. Sending reads the draft and the pending image from the view model's state flow. It
 * routes an /anime command to a search, applies a five-second cooldown to non-premium users, and
 * otherwise launches the send in the view model's coroutine scope. State changes go through
 * compareAndSet retry loops on the shared MutableStateFlow.
 */
package app.chat2;

import androidx.lifecycle.ViewModelKt;
import app.chat.SuspendTask;
import kotlin.Triple;
import app.core.Unit2;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.functions.Callback;
import app.launch.CoroutineLauncher;
import app.strings.StringUtils;
import app.strings.StringsKt2;
import app.text.SpecialEffectsHelper;
import app.cast.HomeUiState;

public final class ChatSendAction implements Callback {
    public final int kind;
    public final ChatViewModel viewModel;

    public ChatSendAction(ChatViewModel chatViewModel, int i) {
        this.kind = i;
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                this.viewModel.refreshMessages(true);
                return Unit2.INSTANCE;
            case 1: {
                ChatViewModel viewModel = this.viewModel;
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = viewModel.mutableState;
                String trimmed = StringUtils.trim(((LiveChatUiState) mutableStateFlow.getValue()).draft).toString();
                HomeUiState pendingImage = ((LiveChatUiState) mutableStateFlow.getValue()).pendingImage;
                // Nothing is sent when the trimmed draft is empty and no image is pending.
                // Whitespace-only text counts as empty because it is trimmed first.
                if (trimmed.length() != 0 || pendingImage != null) {
                    LiveChatUiState state = (LiveChatUiState) mutableStateFlow.getValue();
                    // A send already in progress blocks another, so a repeated tap does not launch
                    // a second send.
                    if (!state.isSending) {
                        if (trimmed.equalsIgnoreCase("/anime") || StringsKt2.startsWith(trimmed, "/anime ", true)) {
                            // Drops the six characters of the command and trims the rest, so
                            // '/anime  blue sky' searches for 'blue sky' and a bare '/anime'
                            // searches for an empty string.
                            String query = StringUtils.trim(StringUtils.substringFrom(6, trimmed)).toString();
                            // Retries until compareAndSet succeeds, so an update made elsewhere
                            // between the read and the write is not overwritten. The search runs
                            // only after the new state is stored.
                            while (true) {
                                Object value = mutableStateFlow.getValue();
                                LiveChatUiState old = (LiveChatUiState) value;
                                if (mutableStateFlow.compareAndSet(value, LiveChatUiState.copy(old, false, false, null, "", false, 0, null, null, null, null, null, null, null, null, false, false, false, false, null, false, null, null, false, null, 0, 0, false, false, null, 0, false, false, null, null, null, null, null, null, null, null, null, -9, 511))) {
                                    break;
                                }
                            }
                            viewModel.search(query);
                        } else {
                            // Non-premium users are rate limited to one message every five seconds
                            if (!viewModel.isPremium) {
                                java.time.Instant utcInstant = SpecialEffectsHelper.currentUtcInstant("instant(...)");
                                // Milliseconds since viewModel.lastUpdateTime. Below 5000 the send
                                // is refused.
                                long elapsed = utcInstant.toEpochMilli() - viewModel.lastUpdateTime;
                                if (elapsed < 5000) {
                                    long remaining = 5000 - elapsed;
                                    // Rounds the remaining time up to whole seconds by adding one:
                                    // 3800 ms gives 3 + 1 = 4, while exactly 2000 ms gives 2 + 1 =
                                    // 3.
                                    int seconds = (int) (remaining / 1000) + 1;
                                    while (true) {
                                        Object value2 = mutableStateFlow.getValue();
                                        LiveChatUiState old2 = (LiveChatUiState) value2;
                                        String message = SpecialEffectsHelper.surround(seconds, "Wait ", "s before sending again");
                                        if (mutableStateFlow.compareAndSet(value2, LiveChatUiState.copy(old2, false, false, null, null, false, 0, null, null, message, null, null, null, null, null, false, false, false, false, null, false, null, null, false, null, seconds, 0, false, false, null, 0, false, false, null, null, null, null, null, null, null, null, null, -16777473, 511))) {
                                            break;
                                        }
                                    }
                                    // startTimer receives the remaining milliseconds, and the
                                    // return skips the launch below.
                                    viewModel.startTimer(remaining);
                                    return Unit2.INSTANCE;
                                }
                            }
                            // Runs the send asynchronously on the view model's scope, so call
                            // returns Unit2.INSTANCE without waiting for the send to finish.
                            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new SuspendTask(29, null, viewModel, pendingImage, trimmed), 3);
                        }
                    }
                }
                return Unit2.INSTANCE;
            }
            case 2: {
                LiveChatUiState value3 = (LiveChatUiState) this.viewModel.getUiState().getValue();
                // Reads the public uiState, which is the same flow as mutableState.
                return new kotlin.Triple(value3.isLoading, value3.needsAuth, value3.messages.size());
            }
            default: {
                LiveChatUiState value4 = (LiveChatUiState) this.viewModel.getUiState().getValue();
                return value4.isLoadingOlder;
            }
        }
    }
}
