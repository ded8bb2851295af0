/*
 * Keeps the working state of ExtensionManager.refreshExtensions between suspensions: a repository,
 * lists, a set, a collection, two untyped values, two ExtensionManager references and four ints.
 * invokeSuspend stores the resumed value, sets label's sign bit and calls refreshExtensions with
 * this frame.
 */
package app.extensions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public ExtensionRepository L$0;
    public List L$1;
    public Set L$2;
    public Collection L$3;
    public Object L$4;
    public ArrayList L$5;
    public Object L$6;
    public ExtensionManager L$7;
    public ExtensionManager L$8;

    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;

    public int label;
    public Object result;
    public final ExtensionManager this$0;

    public FetchContinuation(ExtensionManager extensionManager, Continuation continuation) {
        super(continuation);
        this.this$0 = extensionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps the low bits, so a state of 3 stays 3 with the sign bit added.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshExtensions(this);
    }
}
