/*
 * Suspension frame for SettingsMapper.readPreference. On resumption it keeps the resumed value,
 * sets the sign bit of callState and re-enters readPreference with a null first argument and
 * itself.
 */
package app.chat2;

import app.chat.SettingsMapper;
import app.continuations.Resumable;
import app.suspend.SuspendFrame;

public final class FlowCollectContinuation extends SuspendFrame {
    public Object result;
    public int callState;
    public final SettingsMapper owner;

    public FlowCollectContinuation(SettingsMapper settingsMapper, Resumable continuation) {
        super(continuation);
        this.owner = settingsMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.callState |= Integer.MIN_VALUE;
        return this.owner.readPreference(null, this);
    }
}
