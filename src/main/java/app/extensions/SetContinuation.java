/*
 * Keeps the state of ExtensionManager.refreshPages between suspensions: a repository, a Set, a
 * List, an ArrayList, an ExtensionManager reference and one int. invokeSuspend records the resumed
 * value, sets label's sign bit and calls refreshPages with this frame.
 */
package app.extensions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetContinuation extends ContinuationImpl {
    public ExtensionRepository L$0;
    public Set L$1;
    public List L$2;
    public ArrayList L$3;
    public ExtensionManager L$4;

    public int I$0;

    public int label;
    public Object result;
    public final ExtensionManager this$0;

    public SetContinuation(ExtensionManager extensionManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshPages(this);
    }
}
