/*
 * Continuation for SessionRepository's post$belvirel suspend method. invokeSuspend records the
 * value it was resumed with and flags the top bit of label before handing itself back to that
 * method.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public io.ktor.client.statement.HttpResponse request;
    public Object result;
    public int label;
    public final SessionRepository owner;

    public ResolveContinuation(SessionRepository sessionRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        // Resumes owner.post. request is kept here
        // between suspensions.
        return owner.post$belvirel(null, null, this);
    }
}
