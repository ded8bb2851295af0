/*
 * Suspended state for TwoFactorApi.callApi, with fields for an HttpResponse and a Json instance
 * that can be kept across a suspension; resuming stores the delivered value and calls callApi
 * again with this object.
 */
package app.chat;

public final class ApiCallContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public io.ktor.client.statement.HttpResponse delegate;
    public kotlinx.serialization.json.Json state;
    public final TwoFactorApi source;

    public ApiCallContinuation(TwoFactorApi source, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return source.callApi(null, this);
    }
}
