/*
 * Holds the resume state for SettingsRepository.saveLayout: the resumed value goes into result,
 * label is flagged, and saveLayout is called again with null and this object.
 */
package app.chat;

import com.gallavex.belvirel.data.models.LayoutConfig;

/** Continuation for {@link SettingsRepository#saveLayout}. */
public final class LayoutSaveContinuation extends fk.c_2 {
    /**
     * Public and not set by this class; the constructor fills only repository.
     */
    public LayoutConfig config;
    public final SettingsRepository repository;
    public Object result;
    public int label;

    public LayoutSaveContinuation(SettingsRepository repo, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // This object is the only non-null argument, so result and label are set before the call.
        return repository.saveLayout(null, this);
    }
}
