// kotlin.coroutines.jvm.internal.ContinuationImpl (subclassed with completion and context); a Java class, since the stdlib keeps ContinuationImpl internal to Kotlin
package fk;

public abstract class Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Continuation(kotlin.coroutines.Continuation<Object> completion, kotlin.coroutines.CoroutineContext context) {
        super(completion, context);
    }
}
