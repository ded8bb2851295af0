/*
 * Holds the resume state for IntegrationsSync.pushTokens. payload, startedAt and endedAt are
 * public fields not written in this class; invokeSuspend only sets result and label before calling
 * pushTokens with null and this object.
 */
package app.chat;

import com.gallavex.belvirel.data.models.BffIntegrationsPayload;

/** Continuation for {@link IntegrationsSync#pushTokens}. */
public final class IntegrationsContinuation extends fk.c_2 {
    public final IntegrationsSync integrationsSync;
    public BffIntegrationsPayload payload;
    public Object result;
    public int label;

    public long startedAt;
    public long endedAt;

    public IntegrationsContinuation(IntegrationsSync integrationsSync, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.integrationsSync = integrationsSync;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR adds the sign bit and leaves the state number in the low bits; a label of 4
        // becomes -2147483644.
        this.label |= Integer.MIN_VALUE;
        return integrationsSync.pushTokens(null, this);
    }
}
