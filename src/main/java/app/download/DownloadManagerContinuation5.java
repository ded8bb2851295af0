/*
 * Resume state for the instance method DownloadManager.deleteTask. The manager is captured at
 * construction, so resuming calls back into that same manager, with the id kept in a field while
 * suspended.
 */
package app.download;

public final class DownloadManagerContinuation5 extends fk.c_2 {
    public String id;
    public final DownloadManager manager;
    public Object result;
    public int label;

    public DownloadManagerContinuation5(DownloadManager downloadManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.manager = downloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.deleteTask(null, this);
    }
}
