package app.ui5;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Holds the locals of findBatchServer across suspensions. label records where to resume, and result
 * holds the value it resumes with.
 */
public final class StateContinuation extends fk.c_2 {
    public int count;
    public boolean flag;
    public Object result;
    public int label;
    public String name;
    public List items;
    public List sources;
    public List results;
    public kotlin.jvm.functions.Function1 onItem;
    public Function2 block;
    public String current;
    public Iterator iterator;
    public String value;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so findBatchServer continues from
        // this frame instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return BatchServerCheckKt.findBatchServer(null, null, null, 0, null, null, false, null, null, this);
    }

    public StateContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
