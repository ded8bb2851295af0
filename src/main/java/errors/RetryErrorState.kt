package errors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import anime.ui.LocalAppStrings
import app.theme.T

/** The offline view: says the connection is gone ("No Internet Connection") and offers a retry ([onRetry]); while [isLoading] the retry spins. */
@Composable
fun RetryErrorView(onRetry: () -> Unit, isLoading: Boolean, modifier: Modifier) {
    val strings = LocalAppStrings.current
    Column(
        modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(strings.noInternetTitle, color = T.text)
        Text(strings.noInternetMessage, color = T.textMuted)
        if (isLoading) CircularProgressIndicator(color = T.accent)
        else Button(onRetry, Modifier.testTag("retry")) { Text(strings.retry) }
    }
}

/** [RetryErrorView] with the composer and the changed/default masks passed by hand (bit 4 of [default]: no modifier). */
fun RetryErrorState(onRetry: () -> Unit, isLoading: Boolean, modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
    val content: @Composable () -> Unit = { RetryErrorView(onRetry, isLoading, modifier ?: Modifier) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}
