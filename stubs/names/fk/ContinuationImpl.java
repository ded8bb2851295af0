// kotlin.coroutines.jvm.internal.ContinuationImpl; a Java class, since the stdlib keeps ContinuationImpl internal to Kotlin
package fk;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
