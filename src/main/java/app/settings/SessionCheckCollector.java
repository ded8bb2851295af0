/*
 * Reacts to each SessionCheckResult it receives by replacing the view model's uiState and starting
 * follow-up work. A Valid result writes the user plus true and false into a state copy, then
 * starts account work. NoSession or Expired writes null and false there and drops account items.
 * Any other result changes nothing. State is replaced only through compareAndSet loops on the
 * shared MutableStateFlow, so a write made by another writer between the read and the set causes a
 * retry instead of being overwritten. emit never suspends and returns yj.b0_2.a at once.
 */
package app.settings;

import com.gallavex.belvirel.data.models.SessionCheckResult;
import com.gallavex.belvirel.data.models.UserProfile;

public final class SessionCheckCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final SettingsViewModel viewModel;

    public SessionCheckCollector(SettingsViewModel settingsViewModel) {
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        SessionCheckResult sessionCheckResult = (SessionCheckResult) obj;
        boolean isValid = sessionCheckResult instanceof SessionCheckResult.Valid;
        SettingsViewModel settingsViewModel = this.viewModel;
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = settingsViewModel.uiState;
        if (isValid) {
            SettingsUiState settingsUiState;
            Object value;
            UserProfile user;
            // Retries until compareAndSet accepts the pair of the read value and the new copy. The value is
            // re-read on each pass, so the user fallback is computed against the latest state.
            do {
                value = mutableStateFlow.getValue();
                settingsUiState = (SettingsUiState) value;
                // getUser() can return null; in that case the current userProfile is kept, so a
                // Valid result without a user leaves the stored profile as is.
                user = ((SessionCheckResult.Valid) sessionCheckResult).getUser();
                if (user == null) {
                    user = settingsUiState.userProfile;
                }
            } while (!mutableStateFlow.compareAndSet(value,
                    SettingsUiState.copy$default(settingsUiState, false, false, null, null, null, false, user, true, false, null, null, null, false, null,
                    null, false, false, null, false, false, null, null, null, null, null, false, false, null, 0, null,
                    null, false, false, false, false, false, false, false, null, null, false, false, null, null, false,
                    null, null, false, false, 0, false, false, null, false, false, null, false, null, false, false, 0,
                    null, null, null, false, false, false, false, null, null, null, null, false, false, false, false,
                    false, false, false, 0, 0, null, false, null, false, false, false, 0, 0, null, false, 0, 0, null,
                    false, false, 0, null, null, null, false, false, false, false, 0, null, null, false, false, 0,
                    false, 0, 0, 0, false, null, false, false, false, false, false, false, false, false, false, null,
                    false, false, null, false, null, false, false, false, false, false, false, null, null, null, null,
                    null, null, -449, -1, -1, -1, -1, 8191)));
            // These calls run only after the new state is set, in this order:
            // AccountActionsCoroutine variant 17 is passed to on.h.c for the view model, then
            // loadAccountData, loadSyncState and updateUserProfile.
            on.h.c(androidx.lifecycle.p0_2.h(settingsViewModel), null, new AccountActionsCoroutine(settingsViewModel, null, 17), 3);
            settingsViewModel.loadAccountData();
            settingsViewModel.loadSyncState();
            // updateUserProfile gets getUser() directly rather than the fallback used above, so it
            // can receive null.
            settingsViewModel.updateUserProfile(((SessionCheckResult.Valid) sessionCheckResult).getUser());
        } else if (sessionCheckResult instanceof SessionCheckResult.NoSession || (sessionCheckResult instanceof SessionCheckResult.Expired)) {
            // Only NoSession and Expired reach this branch; any other SessionCheckResult subtype
            // leaves uiState and the account items untouched.
            Object value2;
            // Unlike the Valid loop, nothing here depends on the read value except the copy, so
            // each retry only rebuilds the copy from the latest state.
            do {
                value2 = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(value2,
                    SettingsUiState.copy$default((SettingsUiState) value2, false, false, null, null, null, false, null, false, false, null, null, null, false,
                    null, null, false, false, null, false, false, null, null, null, null, null, false, false, null, 0,
                    null, null, false, false, false, false, false, false, false, null, null, false, false, null, null,
                    false, null, null, false, false, 0, false, false, null, false, false, null, false, null, false,
                    false, 0, null, null, null, false, false, false, false, null, null, null, null, false, false, false,
                    false, false, false, false, 0, 0, null, false, null, false, false, false, 0, 0, null, false, 0, 0,
                    null, false, false, 0, null, null, null, false, false, false, false, 0, null, null, false, false, 0,
                    false, 0, 0, 0, false, null, false, false, false, false, false, false, false, false, false, null,
                    false, false, null, false, null, false, false, false, false, false, false, null, null, null, null,
                    null, null, -193, -1, -1, -1, -1, 8191)));
            // Account items are dropped after the state reset, never before it.
            settingsViewModel.dropAccountItems();
        }
        return yj.b0_2.a;
    }
}
