/*
 * Resume point for ExtensionManager.loadEpisodes. It keeps only the result and the label, then
 * calls back into the owner with null arguments and itself.
 */
package app.extensions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for ExtensionManager.loadEpisodes
 */
public final class ContinuationResultC extends ContinuationImpl {
    public final ExtensionManager owner;
    public Object result;
    public int label;
    
    public ContinuationResultC(ExtensionManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this call as a resumption and not a new call.
        this.label |= Integer.MIN_VALUE;
        return owner.loadEpisodes(null, null, this);
    }
}
