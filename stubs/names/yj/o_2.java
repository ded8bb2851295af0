// kotlin.Result as the decompiled code boxes it (new o_2(value), field r); a = Result.exceptionOrNull. Java cannot call
// the stdlib's box-impl, so the box is this class; exceptionOrNull hands on to a real kotlin.Result.Failure when one is held.
package yj;

public final class o_2 {
    public final Object r;

    public o_2(Object value) {
        this.r = value;
    }

    public static Throwable a(Object value) {
        if (value instanceof o_2) value = ((o_2) value).r;
        return value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
    }
}
