/*
 * Resume state for DownloadManager.buildArguments on the captured manager. It saves the URL,
 * referer, headers and body plus loop state across suspension, and, on resume, records the result,
 * sets label's top bit and calls buildArguments again with itself.
 */
package app.download;

import java.util.Iterator;
import java.util.Map;

public final class DownloadManagerContinuation9 extends fk.c_2 {
    public String body;
    public int count;
    public StringBuilder first;
    public int i;
    /**
     * Keeping the iterator, the counters and both builders here preserves their progress across a
     * suspension, since locals do not survive the re-entry call.
     */
    public Iterator<String> iterator;
    public final DownloadManager manager;
    public Object result;
    public StringBuilder second;
    public int label;
    public String url;
    public String referer = null;
    public Map<String, String> headers = null;
    public int index = 0;

    public DownloadManagerContinuation9(DownloadManager downloadManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.manager = downloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.buildArguments(null, null, null, null, this);
    }
}
