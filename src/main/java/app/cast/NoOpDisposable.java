package app.cast;

import app.snapshot.Disposable;

/**
 * Disposable whose dispose does nothing. It serves callers that need a handle but hold no
 * resource.
 */
public final class NoOpDisposable implements Disposable {
    @Override
    public final void dispose() {
    }
}
