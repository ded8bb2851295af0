// Java view of kotlin.coroutines.jvm.internal.ContinuationImpl (as fk.c_2) under the name the home frames give it
package continuation;

public abstract class ContinuationBase extends fk.c_2 {
    public ContinuationBase(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
