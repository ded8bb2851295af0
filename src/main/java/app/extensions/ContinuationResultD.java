/*
 * Resume point for ExtensionConfigStore.updateSettings. It stores the delivered result, flags the
 * label, then re-enters updateSettings with a null argument and this object.
 */
package app.extensions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for ExtensionConfigStore.updateSettings
 */
public final class ContinuationResultD extends ContinuationImpl {
    public final ExtensionConfigStore owner;
    public Object result;
    public int label;
    
    public ContinuationResultD(ExtensionConfigStore owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so that updateSettings can tell a resumption apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return owner.updateSettings(null, this);
    }
}
