// kotlin.coroutines.jvm.internal.ContinuationImpl; a Java class, since the stdlib keeps ContinuationImpl internal to Kotlin
package fk;

public abstract class ChatAnswerPart extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatAnswerPart(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
