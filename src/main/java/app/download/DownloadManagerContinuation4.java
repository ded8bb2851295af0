/*
 * Resume state for DownloadManager.downloadStream. It keeps the task, URL, headers and referer
 * across suspension. The re-entry passes null for every real argument, so any value needed after
 * resuming must already be stored here.
 */
package app.download;

import java.util.Map;

public final class DownloadManagerContinuation4 extends fk.c_2 {
    public Object result;
    public DownloadTask task;
    public int label;
    public String url;
    public Map<String, String> headers = null;
    public String referer = null;

    public DownloadManagerContinuation4(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DownloadManager.downloadStream(null, null, null, null, this);
    }
}
