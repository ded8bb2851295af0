/*
 * Paused state of ExtensionManager.installFromAsxPack. It keeps a source and two strings between
 * suspensions and re-enters installFromAsxPack on resume with this object.
 */
package app.extensions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for ExtensionManager.installFromAsxPack
 */
public final class ContinuationTextE extends ContinuationImpl {
    public final ExtensionManager owner;
    public Object result;
    public ExtensionSource L$0;
    public String L$1;
    public String L$2;
    public int label;
    
    public ContinuationTextE(ExtensionManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes null for the argument, because the saved fields carry the values across the
        // pause.
        return owner.installFromAsxPack(null, this);
    }
}
