/*
 * Continuation for PrefsCollector.invoke. Unlike its siblings it accepts any Continuation as
 * parent, and invokeSuspend saves the result, sets the top bit of label and re-enters invoke with
 * null and itself.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscribeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PrefsCollector owner;

    public SubscribeContinuation(PrefsCollector prefsCollector, Continuation continuation) {
        super(continuation);
        this.owner = prefsCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
