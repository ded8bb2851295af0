/*
 * Resume state for DownloadManager.applyFlag. It keeps the enabled flag across suspension and, on
 * resume, records the result, sets the top bit of label and calls applyFlag again with itself.
 */
package app.download;

public final class DownloadManagerContinuation2 extends fk.c_2 {
    public boolean enabled;
    public Object result;
    public int label;

    public DownloadManagerContinuation2(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DownloadManager.applyFlag(null, null, this);
    }
}
