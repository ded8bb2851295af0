/*
 * Holds the paused state of ExtensionManager.loadExtensionEntries: strings, three lists, a source
 * and a state. invokeSuspend re-enters the method with this object after the awaited result
 * arrives.
 */
package app.extensions;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for ExtensionManager.loadExtensionEntries
 */
public final class ContinuationListG extends ContinuationImpl {
    public final ExtensionManager owner;
    public Object result;
    public String L$0;
    public List L$1;
    public List L$2;
    public ExtensionSource L$3;
    public String L$4;
    public ExtensionState L$5;
    public List L$6;
    public int label;
    
    public ContinuationListG(ExtensionManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All four arguments are null here, so resuming depends on the values saved in the fields
        // of this object.
        return owner.loadExtensionEntries(null, null, null, null, this);
    }
}
