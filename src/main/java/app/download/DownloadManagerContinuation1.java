/*
 * Resume state for DownloadManager.resolveKey. When resumed, it keeps the result, sets the sign
 * bit of label to mark a resume, and calls resolveKey again with itself.
 */
package app.download;

public final class DownloadManagerContinuation1 extends fk.c_2 {
    public String key;
    public Object result;
    public int label;

    public DownloadManagerContinuation1(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DownloadManager.resolveKey(null, null, this);
    }
}
