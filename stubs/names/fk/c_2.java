// Java view of kotlin.coroutines.jvm.internal.ContinuationImpl for the app's continuation classes; a Java class, since the stdlib keeps ContinuationImpl internal to Kotlin
package fk;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public c_2(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
