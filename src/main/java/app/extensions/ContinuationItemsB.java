/*
 * Holds the paused state of ExtensionManager.collectDistinctEntries so that it can resume. The
 * saved state is a collection, an iterator over it, the current repository, two manager references
 * and four int counters, and label records where the method stopped.
 */
package app.extensions;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for ExtensionManager.collectDistinctEntries
 */
public final class ContinuationItemsB extends ContinuationImpl {
    public final ExtensionManager owner;
    public Object result;
    public Collection L$0;
    public Iterator L$1;
    public ExtensionRepository L$2;
    public ExtensionManager L$3;
    public ExtensionManager L$4;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int label;
    
    public ContinuationItemsB(ExtensionManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a resumption, so that re-entering
        // collectDistinctEntries is not treated as a fresh call.
        this.label |= Integer.MIN_VALUE;
        return owner.collectDistinctEntries(null, this);
    }
}
