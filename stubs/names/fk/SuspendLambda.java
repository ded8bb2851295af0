// kotlin.coroutines.jvm.internal.SuspendLambda; a Java class, since the stdlib keeps SuspendLambda internal to Kotlin
package fk;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, kotlin.coroutines.Continuation<Object> completion) {
        super(arity, completion);
    }
}
