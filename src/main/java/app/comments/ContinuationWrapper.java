/*
 * Resumption continuation for SettingsMapper.readPreference: when resumed it stores the result,
 * sets the sign bit of suspendFlags without clearing the lower bits, and calls readPreference
 * again with itself as the continuation.
 */
package app.comments;

import app.chat.SettingsMapper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationWrapper extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.readPreference(null, this);
    }
    public Object result;
    public int suspendFlags;
    public final SettingsMapper owner;
    public ContinuationWrapper(SettingsMapper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }
}
