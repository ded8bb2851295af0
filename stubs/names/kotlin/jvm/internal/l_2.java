// Join: kotlin.jvm.internal.l_2 hands on to kotlin.jvm.internal.Intrinsics (i = sanitizeStackTrace). Java, as Kotlin sources may not declare in package kotlin.
package kotlin.jvm.internal;

public final class l_2 {
    private l_2() {}

    public static Throwable i(Throwable throwable, String classNameToDrop) {
        return Intrinsics.sanitizeStackTrace(throwable, classNameToDrop);
    }
}
