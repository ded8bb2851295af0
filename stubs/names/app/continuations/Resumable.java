// Hands on to kotlin.coroutines.Continuation: the continuation a suspend function's frame resumes
package app.continuations;

public interface Resumable<T> extends kotlin.coroutines.Continuation<T> {
}
