/*
 * Carries the suspended state of SettingsViewModel.refreshSession; flag, text, count and attempt
 * keep their values across suspensions.
 */
package app.settings;

public final class RefreshSessionContinuation extends fk.c_2 {
    public boolean flag;
    public String text;
    public int count;
    public int attempt;
    public Object result;
    public int label;
    public final SettingsViewModel viewModel;

    public RefreshSessionContinuation(SettingsViewModel settingsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so label 2 becomes 0x80000002 and the
        // low bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return SettingsViewModel.refreshSession(this.viewModel, false, this);
    }
}
