/*
 * invokeSuspend resumes ExtensionManager.resolveStreams: it saves the delivered value to result,
 * ORs the sign bit into label so the low bits keep the step number, and calls resolveStreams with
 * this frame, which restores the saved fields.
 */
package app.extensions;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the strings, list, prefetch result, source, server id, episode and int of resolveStreams
 * between suspensions.
 */
public final class SyncContinuation extends ContinuationImpl {
    public String L$0;
    public List L$1;
    public String L$2;
    /**
     * Typed Object, so it can hold any value, including null.
     */
    public Object L$3;
    public ExtensionPrefetchResult L$4;
    public ExtensionSource L$5;
    public ParsedExtensionServerId L$6;
    public ExtensionEpisode L$7;

    public int I$0;

    public int label;
    public Object result;
    public final ExtensionManager this$0;

    public SyncContinuation(ExtensionManager extensionManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveStreams(null, null, 0, null, null, null, null, this);
    }
}
