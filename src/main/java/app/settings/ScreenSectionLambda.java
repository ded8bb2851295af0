/*
 * Captures a ProfileUiState, sixteen Function0 or Function1 callbacks and a flag int, so
 * ProfileScreenKt.ScreenSection can be called later from a two-argument composable body. invoke
 * reads the Composer from its first argument and null-checks the Integer second. It then sets bit
 * 0 of $changed, passes the result through g1.t_2.L and calls ScreenSection with every field in
 * constructor order.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ScreenSectionLambda implements Function2 {
    /**
     * Holds the ProfileUiState passed as the constructor's state parameter; it becomes the first
     * argument of ScreenSection.
     */
    public final ProfileUiState body;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final kotlin.jvm.functions.Function1 $section;
    public final kotlin.jvm.functions.Function0 $onStart;
    public final kotlin.jvm.functions.Function0 $onEnd;
    public final kotlin.jvm.functions.Function1 $onShow;
    public final kotlin.jvm.functions.Function0 $onAction;
    public final kotlin.jvm.functions.Function1 instance;
    public final kotlin.jvm.functions.Function1 listener;
    public final kotlin.jvm.functions.Function0 confirmer;
    public final kotlin.jvm.functions.Function1 viewModel;
    public final kotlin.jvm.functions.Function1 trailingContent;
    public final kotlin.jvm.functions.Function1 trailingIcon;
    public final kotlin.jvm.functions.Function0 $onSelect;
    public final kotlin.jvm.functions.Function1 provider;
    public final kotlin.jvm.functions.Function1 leadingIcon;
    public final kotlin.jvm.functions.Function0 $onCancel;
    public final int $changed;

    /**
     * Parameters map one-to-one onto fields and then onto ScreenSection's arguments in the same
     * order. Long runs of adjacent Function0 and Function1 parameters mean a reorder would still
     * compile but pass callbacks into the wrong slots.
     */
    public ScreenSectionLambda(ProfileUiState state, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 section, kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function0 onEnd,
            kotlin.jvm.functions.Function1 onShow, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 instance, kotlin.jvm.functions.Function1 listener, kotlin.jvm.functions.Function0 confirmer, kotlin.jvm.functions.Function1 viewModel,
            kotlin.jvm.functions.Function1 trailingContent, kotlin.jvm.functions.Function1 trailingIcon, kotlin.jvm.functions.Function0 onSelect, kotlin.jvm.functions.Function1 provider, kotlin.jvm.functions.Function1 leadingIcon,
            kotlin.jvm.functions.Function0 onCancel, int changed) {
        this.body = state;
        this.$onDismiss = onDismiss;
        this.$section = section;
        this.$onStart = onStart;
        this.$onEnd = onEnd;
        this.$onShow = onShow;
        this.$onAction = onAction;
        this.instance = instance;
        this.listener = listener;
        this.confirmer = confirmer;
        this.viewModel = viewModel;
        this.trailingContent = trailingContent;
        this.trailingIcon = trailingIcon;
        this.$onSelect = onSelect;
        this.provider = provider;
        this.leadingIcon = leadingIcon;
        this.$onCancel = onCancel;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Example: a stored $changed of 6 reaches g1.t_2.L as 7, and a stored 7 stays 7.
        int changed = g1.t_2.L(this.$changed | 1);
        ProfileScreenKt.ScreenSection(this.body, this.$onDismiss, this.$section, this.$onStart, this.$onEnd,
                this.$onShow, this.$onAction, this.instance, this.listener, this.confirmer, this.viewModel,
                this.trailingContent, this.trailingIcon, this.$onSelect, this.provider, this.leadingIcon,
                this.$onCancel, composer, changed);
        return yj.b0_2.a;
    }
}
