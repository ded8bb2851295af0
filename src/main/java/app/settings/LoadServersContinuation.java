/*
 * Carries the suspended state of viewModel.loadServers, keeping job, text, list and flag across
 * suspensions.
 */
package app.settings;

import app.chat.Job;

import java.util.List;

public final class LoadServersContinuation extends fk.c_2 {
    public Job job;
    public String text;
    public List list;
    public boolean flag;
    public Object result;
    public int label;
    public final SettingsViewModel viewModel;

    public LoadServersContinuation(SettingsViewModel settingsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters the instance method with this object as its continuation, after result holds
        // the resumed value and label has its sign bit set.
        return this.viewModel.loadServers(null, false, this);
    }
}
