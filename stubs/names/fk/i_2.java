// Java view of kotlin.coroutines.jvm.internal.SuspendLambda for the app's suspend lambdas; a Java class, since the stdlib keeps SuspendLambda internal to Kotlin
package fk;

public abstract class i_2 extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public i_2(int arity, kotlin.coroutines.Continuation<Object> completion) {
        super(arity, completion);
    }
}
