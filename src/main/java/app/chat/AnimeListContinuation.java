/*
 * Holds the resume state for SettingsService.getSettings: invokeSuspend records the value it was
 * resumed with, sets the sign bit of label and calls getSettings again with this object.
 */
package app.chat;

/** Continuation for {@link SettingsService#getSettings}. */
public final class AnimeListContinuation extends fk.c_2 {
    public final SettingsService service;
    public Object result;
    public int label;

    public AnimeListContinuation(SettingsService s, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = s;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE changes only the sign bit, so a label of 1 becomes
        // -2147483647 and clearing that bit gives 1 back.
        this.label |= Integer.MIN_VALUE;
        return service.getSettings(this);
    }
}
