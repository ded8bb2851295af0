/*
 * Continuation for AuthTokenSource.fetchToken with a key kept across suspensions. invokeSuspend
 * stores the resumed result, sets the top bit of label with 0x80000000 and calls fetchToken again
 * with itself.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TaskStateContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final AuthTokenSource owner;

    public TaskStateContinuation(AuthTokenSource tokenSource, ContinuationImpl continuation) {
        super(continuation);
        this.owner = tokenSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | 0x80000000;
        return owner.fetchToken(null, this);
    }
}
