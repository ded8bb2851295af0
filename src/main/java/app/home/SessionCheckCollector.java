/*
 * Handles each session check result for a HomeViewModel. It stores the user from a Valid result,
 * or null for any other result, in the shared uiState flow. When a user is present and all three
 * sections are empty, it replaces the view model's tracked job and starts a fetch. Any present
 * user then triggers reload().
 */
package app.home;

import app.chat.FetchCoroutine;
import com.gallavex.belvirel.data.models.SessionCheckResult;
import com.gallavex.belvirel.data.models.UserProfile;

public final class SessionCheckCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final HomeViewModel owner;

    public SessionCheckCollector(HomeViewModel homeViewModel) {
        this.owner = homeViewModel;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        SessionCheckResult sessionCheckResult = (SessionCheckResult) obj;
        HomeViewModel viewModel = this.owner;
        ri.a_2 scope = viewModel.scope;
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = viewModel.uiState;
        // Every result type other than Valid clears the stored user to null.
        SessionCheckResult.Valid valid = sessionCheckResult instanceof SessionCheckResult.Valid
                ? (SessionCheckResult.Valid) sessionCheckResult : null;
        UserProfile userProfile = valid != null ? valid.getUser() : null;
        // Each retry copies from a freshly read value, until compareAndSet accepts it.
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.compareAndSet(value, AnimeState.copy((AnimeState) value, false, false, false, userProfile, null, null, null, null, null, null, null, null, null, null, false, null, 65527))) {
                break;
            }
        }
        if (userProfile != null) {
            AnimeState state = (AnimeState) mutableStateFlow.getValue();
            // The state is read again after the update, and loading restarts only if all three
            // sections are empty.
            if (state.firstSection.isEmpty() && state.secondSection.isEmpty() && state.thirdSection.isEmpty()) {
                kotlinx.coroutines.Job job = viewModel.job;
                // Only the newest job stays in viewModel.job, and the previous one gets cancel(null)
                // first.
                if (job != null) {
                    job.cancel(null);
                }
                viewModel.job = on.h.c(scope, null, new Zen2(viewModel, null, 7), 3);
                // The handle of this launch is not stored, so a later call will not cancel it the
                // way it cancels viewModel.job.
                on.h.c(scope, null, new FetchCoroutine(viewModel, null), 3);
            }
            // Runs for every emission that carries a user, even when the sections are already
            // filled.
            viewModel.reload();
        }
        // Returns Unit, which is the same yj.b0_2.a value DefaultProvider assigns to its unit
        // variable.
        return yj.b0_2.a;
    }
}
