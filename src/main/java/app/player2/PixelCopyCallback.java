/*
 * Bridges a PixelCopy request to a suspended coroutine. On success the continuation resumes with
 * Unit and the caller goes on using the filled bitmap. On failure the bitmap is recycled and the
 * continuation resumes with an IllegalStateException that carries the result code.
 */
package app.player2;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import app.text.SpecialEffectsHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final Bitmap bitmap;
    public final CancellableContinuation continuation;

    public PixelCopyCallback(CancellableContinuation continuation, Bitmap bitmap) {
        this.continuation = continuation;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        CancellableContinuation continuation = this.continuation;
        // 0 is PixelCopy.SUCCESS; every other code is treated as a failure.
        if (copyResult == 0) {
            continuation.resumeWith(Unit.INSTANCE);
        } else {
            // Recycled before resuming, so the bitmap must not be drawn or read after a failed
            // copy.
            this.bitmap.recycle();
            continuation.resumeWith(ResultKt.createFailure(new IllegalStateException(SpecialEffectsHelper.concatWithInt(copyResult, "PixelCopy failed (", ")"))));
        }
    }
}
