package app.cast;



import androidx.compose.runtime.DisposableEffectResult;
/**
 * DisposableEffectResult whose dispose does nothing. It serves callers that need a handle but hold no
 * resource.
 */
public final class NoOpDisposable implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
