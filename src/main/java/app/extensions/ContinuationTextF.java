/*
 * Paused state of ExtensionManager.collectPluginUrls. The saved values are a string, a list, an
 * iterator over it, the current string and a Json instance, so that a loop can continue where it
 * stopped.
 */
package app.extensions;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for ExtensionManager.collectPluginUrls
 */
public final class ContinuationTextF extends ContinuationImpl {
    public final ExtensionManager owner;
    public Object result;
    public String L$0;
    public List L$1;
    public Iterator L$2;
    public String L$3;
    public kotlinx.serialization.json.Json L$4;
    public int label;
    
    public ContinuationTextF(ExtensionManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null; the saved iterator and Json let the resumed call pick up at the
        // same element.
        return owner.collectPluginUrls(null, null, this);
    }
}
