/*
 * Compose disposal hook: when the effect leaves composition it logs a clear() message and, only if
 * the gateway object reports ready, launches a background task in that object's coroutine scope.
 */
package app.comments;

import androidx.compose.runtime.DisposableEffectResult;
import android.util.Log;

import app.cast.DiscordGateway;
import app.download.BackgroundTaskCoroutine;
import coroutinecore.CoroutineLauncher;

public final class DiscordGatewayDisposable implements DisposableEffectResult {
    @Override
    public final void dispose() {
        DiscordGateway discordGateway = DiscordGateway.INSTANCE;
        Log.d("DiscordGW", "clear()");
        if (DiscordGateway.ready) {
            CoroutineLauncher.launch(DiscordGateway.scope, null, new BackgroundTaskCoroutine(2, null, 2), 3);
        }
    }
}
