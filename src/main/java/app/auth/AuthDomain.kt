package app.auth

import app.chat.ApiConfig
import java.net.URI

/**
 * The auth screen's domain line (LambdaContinuation kind 11, at the view model's start): whether a
 * backup domain is in use and its host.
 */
internal fun AuthViewModel.showDomain() {
    val domain = ApiConfig.chosenDomain
    uiState.value = uiState.value.copy(
        isCustomDomain = domain != null,
        customDomainLabel = domain?.let { runCatching { URI(it).host }.getOrNull() ?: it } ?: "",
    )
}
