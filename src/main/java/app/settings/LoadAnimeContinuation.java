/*
 * Carries the suspended state of SettingsViewModel.loadAnime. job, map, item and flag keep values
 * across a suspension, and invokeSuspend re-enters loadAnime with this object.
 */
package app.settings;

import app.chat.Job;
import com.gallavex.belvirel.data.models.AnimeItem;

import java.util.Map;

public final class LoadAnimeContinuation extends fk.c_2 {
    public Job job;
    public Map map;
    public AnimeItem item;
    public boolean flag;
    public Object result;
    public int label;
    public final SettingsViewModel viewModel;

    public LoadAnimeContinuation(SettingsViewModel settingsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the other bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return SettingsViewModel.loadAnime(this.viewModel, null, false, null, this);
    }
}
