/*
 * Resume state for DownloadManager.saveTask. It holds the task across suspension and, on resume,
 * stores the result, flags label's sign bit and calls saveTask with itself.
 */
package app.download;

public final class DownloadManagerContinuation3 extends fk.c_2 {
    public DownloadTask task;
    public Object result;
    public int label;

    public DownloadManagerContinuation3(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DownloadManager.saveTask(null, this);
    }
}
