/*
 * Compose content function with two modes that together build a panel and its toggle button. Mode
 * 0 emits c1.a0_2.b with three slot lambdas while visibleState is false, and the middle slot is a
 * new PanelContent in mode 1. Mode 1 remembers a ToggleActionRunner keyed on the captured
 * visibleState, scope, view model, title and callback. It hands that runner to s5_2.f with
 * ActionConstants.toggleButtonContent. Both modes skip their work when composer.shouldExecute
 * returns false.
 */
package app.chat3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import app.animelist.ComposeSlotRenderer;
import app.ui5.DownloadStateLambda;
import app.theme.AppColors;

import c1.s5_2;
import c1.z8_2;

import kotlin.jvm.functions.Function2;

public final class PanelContent implements Function2 {
    /**
     * Fixed by the constructor used: the first constructor sets 1 and the second sets 0. Otherwise
     * the two take the same eight values in a different order.
     */
    public final int mode;
    public final MutableState visibleState;
    public final String title;
    public final MutableState expandedState;
    public final kotlinx.coroutines.CoroutineScope model;
    public final HomeViewModel viewModel;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final MutableState loadingState;
    public final MutableState errorState;

    public PanelContent(MutableState visibleState, kotlinx.coroutines.CoroutineScope scope, HomeViewModel viewModel, String title, kotlin.jvm.functions.Function0 onDismiss, MutableState expandedState, MutableState loadingState, MutableState errorState) {
        this.mode = 1;
        this.visibleState = visibleState;
        this.model = scope;
        this.viewModel = viewModel;
        this.title = title;
        this.onDismiss = onDismiss;
        this.expandedState = expandedState;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    public PanelContent(MutableState visibleState, String title, MutableState expandedState, kotlinx.coroutines.CoroutineScope scope, HomeViewModel viewModel, kotlin.jvm.functions.Function0 onDismiss, MutableState loadingState, MutableState errorState) {
        this.mode = 0;
        this.visibleState = visibleState;
        this.title = title;
        this.expandedState = expandedState;
        this.model = scope;
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        kotlin.Unit unit = yj.b0_2.a;
        boolean z = false;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // When the low two bits of changed equal 2, nothing is emitted and composer.skipToGroupEnd()
                // runs instead.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // When visibleState is true, only an empty group with a different key is
                    // recorded, so the two outcomes stay distinct groups.
                    if (!((Boolean) this.visibleState.getValue()).booleanValue()) {
                        composer.startReplaceGroup(-952459410);
                        ComposableLambda firstContent = o1.j_2.c(1474001008, new DownloadStateLambda(this.title, this.expandedState, 1), composer);
                        MutableState expanded = this.expandedState;
                        MutableState visible = this.visibleState;
                        kotlinx.coroutines.CoroutineScope scope = this.model;
                        HomeViewModel homeViewModel = this.viewModel;
                        String str = this.title;
                        kotlin.jvm.functions.Function0 callback = this.onDismiss;
                        MutableState loading = this.loadingState;
                        // The nested instance goes through the first constructor, whose parameter
                        // order differs. Its visibleState field therefore holds this instance's
                        // expandedState, and its expandedState field holds this visibleState. As a
                        // result, the mode 1 branch keys on and passes the outer expandedState in
                        // the visibleState position.
                        ComposableLambda secondContent = o1.j_2.c(-807120910, new PanelContent(expanded, scope, homeViewModel, str, callback, visible, loading, this.errorState), composer);
                        ComposableLambda thirdContent = o1.j_2.c(2009394523, new ComposeSlotRenderer(this.expandedState, 12), composer);
                        float barDefault = z8_2.a;
                        // AppColors.surface() is the only color given to z8_2.a; its next two
                        // arguments are 0L.
                        c1.a0_2.b(firstContent, null, secondContent, thirdContent, 0.0f, null, z8_2.a(AppColors.surface(), 0L, 0L, composer, 30), composer, 3462, 178);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-949802245);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                // z is still false here, so this test is the same as in mode 0: skip only when the
                // low two bits of changed equal 2.
                if (composer2.shouldExecute((changed2 & 3) != 2 ? true : z, changed2 & 1)) {
                    // The remembered runner is rebuilt when visibleState, the scope, the view
                    // model, the title or onDismiss changes. expandedState, loadingState and
                    // errorState are captured but are not part of this check, so replacing only
                    // those keeps the old runner.
                    boolean invalid = composer2.changed(this.visibleState);
                    boolean invalid2 = composer2.changedInstance(this.model) | invalid;
                    MutableState visible2 = this.visibleState;
                    kotlinx.coroutines.CoroutineScope scope2 = this.model;
                    boolean invalid3 = invalid2 | composer2.changedInstance(this.viewModel);
                    HomeViewModel homeViewModel2 = this.viewModel;
                    boolean invalid4 = invalid3 | composer2.changed(this.title);
                    kotlin.jvm.functions.Function0 callback2 = this.onDismiss;
                    boolean invalid5 = invalid4 | composer2.changed(callback2);
                    Object remembered = composer2.rememberedValue();
                    if (invalid5 || remembered == g1.n_2.a) {
                        // ToggleActionRunner takes expandedState first and visibleState second.
                        // Because a nested instance has its fields swapped, this is the outer
                        // visibleState followed by the outer expandedState.
                        ToggleActionRunner toggleActionRunner = new ToggleActionRunner(this.expandedState, visible2, this.loadingState, scope2, this.errorState, homeViewModel2, this.title, callback2);
                        composer2.updateRememberedValue(toggleActionRunner);
                        remembered = toggleActionRunner;
                    }
                    // The remembered runner is the Function0 first argument of s5_2.f, so the same
                    // instance is reused across recompositions until one of the checked values
                    // changes.
                    s5_2.f((kotlin.jvm.functions.Function0) remembered, null, false, null, ActionConstants.toggleButtonContent, composer2, 196608, 30);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
