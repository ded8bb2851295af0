/*
 * Holds the resume state for AuthTokenSource.loadList. invokeSuspend re-enters loadList with this
 * object, returns the suspension marker unchanged and wraps any other result in a new yj.o_2.
 */
package app.chat;

import java.util.List;

/** Continuation for {@link AuthTokenSource#loadList}; wraps a completed value in a result box. */
public final class ListLoadContinuation extends fk.c_2 {
    /**
     * items, json and key are public and never assigned inside this class.
     */
    public List items;
    public Object result;
    public int label;

    public kotlinx.serialization.json.Json json;
    public String key;
    public final AuthTokenSource tokenSource;

    public ListLoadContinuation(AuthTokenSource tokenSource, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.tokenSource = tokenSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object r = tokenSource.loadList(this);
        // Only the exact marker object is returned bare; anything else, null included, goes into
        // the wrapper.
        if (r == ek.a_2.COROUTINE_SUSPENDED) return r;
        return new yj.o_2(r);
    }
}
