/*
 * Resume state for DownloadManager.processIds. It carries the id list across suspension and, on
 * resume, stores the result, marks label and calls processIds with six null arguments and itself.
 */
package app.download;

import java.util.List;

public final class DownloadManagerContinuation6 extends fk.c_2 {
    public List ids;
    public Object result;
    public int label;

    public DownloadManagerContinuation6(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DownloadManager.processIds(null, null, null, null, null, null, this);
    }
}
