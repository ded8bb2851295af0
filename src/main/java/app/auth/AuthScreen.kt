/*
 * Renders the sign-in form from the view model's state and writes every edit straight back into
 * it, so the next emission redraws the fields. The mode decides which fields, which button label
 * and which links appear. Error and info messages reach the snackbar through effects keyed on each
 * message. A success flag, once set, is handed to the caller through another effect. The
 * backup-domain switch belongs to the server settings model; this screen only refreshes its domain
 * line when that model's flag changes.
 */
package app.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation2.AppContainer
import app.theme.ThemeTokens as ColorTokens
import settings.ServerSettingsViewModel
import kotlinx.coroutines.flow.update

/**
 * The sign-in screen: one form per [AuthMode] (sign in, create account, request a reset code, set a
 * new password, the authenticator code). The fields write the view model's state, the button
 * submits it (ActionSuspendLambda's submitAuth), errors and notices show in the snackbar
 * ([MessageDismisser]); a finished sign-in calls [onSignedIn].
 */
@Composable
fun AuthScreen(
    viewModel: AuthViewModel,
    servers: ServerSettingsViewModel = remember { ServerSettingsViewModel(AppContainer.preferences) },
    onSignedIn: () -> Unit,
) {
    // Reading the flow here makes the screen recompose on each new state, and every branch below
    // reads this snapshot.
    val state = viewModel.uiState.collectAsState().value
    val server = servers.uiState.collectAsState().value
    // The domain line follows the switch (ServerSettingsViewModel sets ApiConfig's base).
    LaunchedEffect(server.isCustomServer) { viewModel.showDomain() }
    // A single remembered host serves both kinds of message and keeps queued snackbars across
    // recompositions.
    val snackbar = remember { SnackbarHostState() }
    // The dismisser reads the state the screen shows (a Compose state kept in step with the flow).
    val shown = remember { mutableStateOf(state) }
    // This is reassigned on every recomposition, so a dismisser launched earlier still reads the
    // newest state rather than the one it started with.
    shown.value = state
    // A new error value cancels the running effect and starts another. The last argument is 0 here
    // and 1 in the info effect below; that is the only difference between the two calls.
    LaunchedEffect(state.errorMessage) { MessageDismisser(shown, snackbar, viewModel, 0).dismiss() }
    LaunchedEffect(state.infoMessage) { MessageDismisser(shown, snackbar, viewModel, 1).dismiss() }
    // A sign-in left from before (the model outlives a sign-out) is cleared when the screen shows again: its success,
    // its form's mode (a two-factor one) and the secrets typed.
    remember { viewModel.state.update { if (it.isSuccess) it.copy(isSuccess = false, mode = AuthMode.LOGIN, password = "", confirmPassword = "", otp = "") else it } }
    // The effect also runs on first composition. It checks the flow's current value rather than
    // the captured snapshot, so the decision reflects the state at the moment the effect runs.
    LaunchedEffect(state.isSuccess) {
        if (viewModel.uiState.value.isSuccess) onSignedIn()
    }
    // Each field passes a copy of the state with one property changed. The update is applied
    // atomically on the view model's mutable flow.
    fun edit(transform: (AuthUiState) -> AuthUiState) = viewModel.state.update(transform)

    Box(Modifier.fillMaxSize().background(ColorTokens.background)) {
        Column(
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = when (state.mode) {
                    AuthMode.LOGIN -> "Sign in"
                    AuthMode.REGISTER -> "Create account"
                    AuthMode.FORGOT_PASSWORD -> "Forgot password"
                    AuthMode.RESET_PASSWORD -> "Reset password"
                    AuthMode.TOTP_CHALLENGE -> "Two-factor authentication"
                },
                color = ColorTokens.text,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
            // The label comes from showDomain: the host of the chosen domain, or the raw string
            // when it has no parsable host.
            if (state.isCustomDomain) {
                Text("Using backup domain: ${state.customDomainLabel}", color = ColorTokens.textMuted, fontSize = 12.sp)
            }
            if (state.mode == AuthMode.REGISTER) {
                // The display name is asked for only when creating an account.
                field("Username", state.displayName) { v -> edit { it.copy(displayName = v) } }
            }
            // The identifier is hidden only at the authenticator step. Unlike the other fields, it
            // goes through setIdentifier instead of a direct copy.
            if (state.mode != AuthMode.TOTP_CHALLENGE) {
                field(if (state.mode == AuthMode.REGISTER) "Email" else "Email or username", state.identifier) { v ->
                    viewModel.setIdentifier(v)
                }
            }
            // One otp property holds both the emailed reset code and the authenticator or backup
            // code; only the label differs.
            if (state.mode == AuthMode.RESET_PASSWORD || state.mode == AuthMode.TOTP_CHALLENGE) {
                field(if (state.mode == AuthMode.RESET_PASSWORD) "OTP code" else "Authenticator or backup code", state.otp) { v ->
                    edit { it.copy(otp = v) }
                }
            }
            // The forgot-password form needs only the identifier, so the password field is left
            // out there.
            if (state.mode == AuthMode.LOGIN || state.mode == AuthMode.REGISTER || state.mode == AuthMode.RESET_PASSWORD) {
                field(if (state.mode == AuthMode.RESET_PASSWORD) "New password" else "Password", state.password, secret = true) { v ->
                    edit { it.copy(password = v) }
                }
            }
            if (state.mode == AuthMode.REGISTER || state.mode == AuthMode.RESET_PASSWORD) {
                field("Confirm password", state.confirmPassword, secret = true) { v -> edit { it.copy(confirmPassword = v) } }
            }
            // The button is disabled while a request runs, so a second submit cannot start. The
            // spinner takes the place of the label.
            Button(onClick = { viewModel.submit() }, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) {
                if (state.isLoading) {
                    CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    Text(
                        when (state.mode) {
                            AuthMode.LOGIN -> "Sign in"
                            AuthMode.REGISTER -> "Create account"
                            AuthMode.FORGOT_PASSWORD -> "Send Reset Code"
                            AuthMode.RESET_PASSWORD -> "Reset password"
                            AuthMode.TOTP_CHALLENGE -> "Verify"
                        },
                    )
                }
            }
            // Sign in offers two ways out. Every other mode, including the two-factor step, has
            // only the way back to sign in.
            when (state.mode) {
                AuthMode.LOGIN -> {
                    TextButton(onClick = { viewModel.setMode(AuthMode.FORGOT_PASSWORD) }) { Text("Forgot password?") }
                    TextButton(onClick = { viewModel.setMode(AuthMode.REGISTER) }) { Text("Create account") }
                }
                else -> TextButton(onClick = { viewModel.setMode(AuthMode.LOGIN) }) { Text("Back to sign in") }
            }
            // Switching changes the server model's flag, which re-runs the showDomain effect keyed
            // on it.
            TextButton(onClick = servers::toggleBackupDomain) {
                Text(if (server.isCustomServer) "Switch back" else "Switch to backup domain", color = ColorTokens.textMuted, fontSize = 12.sp)
            }
        }
        // The host is aligned inside the Box, so snackbars sit at the bottom over the scrolling
        // column.
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
private fun field(label: String, value: String, secret: Boolean = false, onChange: (String) -> Unit) {
    // The field is fully controlled: it shows only the value passed in, so a typed character
    // appears only after onChange updates the state.
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (secret) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
        modifier = Modifier.fillMaxWidth(),
    )
}
