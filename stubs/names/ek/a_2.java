// Java view of kotlin.coroutines.intrinsics.CoroutineSingletons (its COROUTINE_SUSPENDED constant); a Java class, since the stdlib keeps the enum internal to Kotlin
package ek;

public final class a_2 {
    public static final kotlin.coroutines.intrinsics.CoroutineSingletons COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

    private a_2() {
    }
}
