/*
 * Collects session check results and hands the user from each SessionCheckResult.Valid to
 * ChatViewModel.setCurrentUser on the stored view model. Any other result is dropped.
 */
package app.chat2;

import com.gallavex.belvirel.data.models.SessionCheckResult;
import com.gallavex.belvirel.data.models.UserProfile;

public final class SessionCheckCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final ChatViewModel userSink;

    public SessionCheckCollector(ChatViewModel chatViewModel) {
        this.userSink = chatViewModel;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // A value that is not a SessionCheckResult fails this cast. emit never suspends and
        // returns the shared Unit value.
        SessionCheckResult sessionCheckResult = (SessionCheckResult) value;
        if (sessionCheckResult instanceof SessionCheckResult.Valid) {
            UserProfile user = ((SessionCheckResult.Valid) sessionCheckResult).getUser();
            ChatViewModel.setCurrentUser(this.userSink, user);
        }
        return yj.b0_2.a;
    }
}
