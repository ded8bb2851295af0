/*
 * Carries the state of a suspended SubtitleHelper.loadBitmap call. The fields keep the context,
 * surface, bitmap, file, path and last result between suspension points. invokeSuspend hands this
 * same object back to the loader so it can continue from the saved label.
 */
package app.player2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BitmapLoadContinuation extends ContinuationImpl {
    public Context context;
    public SurfaceView surface;
    public Bitmap bitmap;
    public File file;
    public String path;
    public Object result;
    public int labelBits;

    public BitmapLoadContinuation(Continuation continuation) {
        super(continuation);
    }

    // Stores the result, flags the label as resumed and re-enters the suspending loader.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return SubtitleHelper.loadBitmap(null, null, null, this);
    }
}
