// R8-merged holder: kotlin.ResultKt throwOnFailure (checkResult) / createFailure (failureOf), and compose TextUnit sp as its packed long (sp, textSize, fontSize, through units.ResultKt2). Java, because the stdlib's ResultKt members are public only to the JVM.
package app.result;

public final class ResultKt2 {
    private ResultKt2() {
    }

    public static long sp(Number value) {
        return units.ResultKt2.sp(value);
    }

    public static long textSize(Number value) {
        return units.ResultKt2.sp(value);
    }

    public static long fontSize(Number value) {
        return units.ResultKt2.sp(value);
    }

    public static void checkResult(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    @SuppressWarnings("unchecked")
    public static <T> T failureOf(Throwable exception) {
        return (T) kotlin.ResultKt.createFailure(exception);
    }
}
