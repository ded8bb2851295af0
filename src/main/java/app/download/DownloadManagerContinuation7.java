/*
 * Resume state for DownloadManager.downloadFile. It keeps the file, path, name, size, task and URL
 * across suspension, because resuming re-enters downloadFile with null arguments and this object.
 */
package app.download;

public final class DownloadManagerContinuation7 extends fk.c_2 {
    public Object file;
    public String path;
    public String name;
    public long size;
    public DownloadTask task;
    public String url;
    public Object result;
    public int label;

    public DownloadManagerContinuation7(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DownloadManager.downloadFile(null, null, null, null, this);
    }
}
