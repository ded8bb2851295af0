/*
 * Adapts RxFFmpeg listener events to a two-argument callback. Each progress event passes the
 * elapsed time and the fixed duration, errors are only printed to standard output, and cancel and
 * finish do nothing.
 */
package app.download;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import kotlin.jvm.functions.Function2;

public final class HlsProgressListener implements RxFFmpegInvoke.IFFmpegListener {
    public final Function2 callback;
    public final Double duration;

    public HlsProgressListener(Function2 callback, Double duration) {
        this.callback = callback;
        this.duration = duration;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(String message) {
        System.out.println((Object) ("[RxFFmpeg] remote HLS listener error: " + message));
    }

    @Override
    public final void onFinish() {
    }

    /**
     * The integer progress is dropped. The callback receives only the elapsed progressTime as a
     * Long and the duration given at construction, which may be null.
     */
    @Override
    public final void onProgress(int progress, long progressTime) {
        this.callback.invoke(Long.valueOf(progressTime), this.duration);
    }
}
