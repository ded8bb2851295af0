/*
 * Paused state of ExtensionManager.installExtension. It saves a source and a string across the
 * suspension, and invokeSuspend hands control back to installExtension with this object.
 */
package app.extensions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for ExtensionManager.installExtension
 */
public final class ContinuationTextD extends ContinuationImpl {
    public final ExtensionManager owner;
    public Object result;
    public ExtensionSource L$0;
    public String L$1;
    public int label;
    
    public ContinuationTextD(ExtensionManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The real argument is passed as null; the saved source and string fields supply what the
        // resumed call needs.
        return owner.installExtension(null, this);
    }
}
