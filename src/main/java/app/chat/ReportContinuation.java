/*
 * Suspended state for TwoFactorApi.report, with no fields beyond result, label and source.
 */
package app.chat;

public final class ReportContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public final TwoFactorApi source;

    public ReportContinuation(TwoFactorApi source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object report = source.report(this);
        // The suspension sentinel is returned unchanged; a finished report result is wrapped in a
        // new yj.o_2.
        if (report == ek.a_2.COROUTINE_SUSPENDED) {
            return report;
        }
        return new yj.o_2(report);
    }
}
