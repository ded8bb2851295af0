// kotlin.Result as the decompiled code boxes it (new Result(value), field r). Java cannot call
// the stdlib's box-impl, so the box is this class; exceptionOrNull hands on to a real kotlin.Result.Failure when one is held.
package yj;

public final class Result {
    public final Object r;

    public Result(Object value) {
        this.r = value;
    }

    public static Throwable exceptionOrNull(Object value) {
        if (value instanceof Result) value = ((Result) value).r;
        return value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
    }
}
