/*
 * Runs a stored Function0 only while a SettingsUiState flag is false. $r8$classId 0 checks
 * isConnectingLunar, and any other id checks isConnectingDiscordAccount. a() reads the flag each
 * time it is called, not at construction. a() always returns yj.b0_2.a, whether or not the action
 * ran.
 */
package app.settings;

public final class ConditionalActionRunner implements ok.a_2 {
    public final int $r8$classId;
    public final SettingsUiState state;
    public final kotlin.jvm.functions.Function0 action;

    public ConditionalActionRunner(SettingsUiState state, kotlin.jvm.functions.Function0 action, int i) {
        this.$r8$classId = i;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object a() {
        switch (this.$r8$classId) {
            case 0:
                if (!this.state.isConnectingLunar) {
                    this.action.invoke();
                }
                return yj.b0_2.a;
            default:
                if (!this.state.isConnectingDiscordAccount) {
                    this.action.invoke();
                }
                return yj.b0_2.a;
        }
    }
}
