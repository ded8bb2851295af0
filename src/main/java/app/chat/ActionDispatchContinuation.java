/*
 * Suspended state for SettingsMapper.readPreference; resuming stores the delivered value and
 * re-enters that method with this object so it picks up at its saved step.
 */
package app.chat;

public final class ActionDispatchContinuation extends fk.c_2 {
    public Object result;
    public int label;
    public final SettingsMapper source;

    public ActionDispatchContinuation(SettingsMapper source, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return source.readPreference(null, this);
    }
}
