/*
 * Runs one of five actions, picked by kind, and returns the result. Kind 0 reads a slider value.
 * Kind 1 launches a file picker. Kind 2 offers Unit to a pending job's channel. Kind 3 resolves a
 * navigation tab into composer state. Any other kind opens the watchlist settings page. The target
 * is cast to the type the chosen kind expects, so kind and target must be paired at construction;
 * a mismatch raises ClassCastException when invoke runs. The enabled flag means something
 * different for each kind.
 */
package app.ui3;

import java.util.Iterator;

import app.cast.ActiveCounter;
import app.comments.SettingsPage;
import app.comments.WatchViewModel;
import app.flow.FlowHandle;
import app.flow.FlowSink;
import app.flow.FlowState;
import app.functions.Callback;
import app.home.NavTab;
import app.slider.SliderModel;
import app.snapshot.ComposerOps;
import app.strings.StringsKt2;
import app.ui.base.PendingJob;
import app.ui.compose.PickerLauncher;
import app.unit.Unit2;

public final class BranchActionTask implements Callback {
    public final int kind;
    public final boolean enabled;
    public final Object target;

    public BranchActionTask(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                boolean on = enabled;
                SliderModel slider = (SliderModel) target;
                // When enabled is false the result is 0.0f whatever the slider holds. The zero is
                // boxed so both outcomes return an Object.
                return on ? slider.value() : Float.valueOf(0.0f);
            }
            case 1: {
                PickerLauncher pickerLauncher = (PickerLauncher) target;
                boolean allFiles = enabled;
                FlowState stateFlow = ActiveCounter.stateFlow;
                // The shared counter in ActiveCounter goes up once for each launch, before the
                // picker opens.
                ActiveCounter.counter++;
                // If enabled is true the picker accepts any MIME type; if false it accepts only
                // images.
                pickerLauncher.launch(allFiles ? "*/*" : "image/*");
                return Unit2.INSTANCE;
            }
            case 2: {
                boolean on = enabled;
                PendingJob pendingJob = (PendingJob) target;
                kotlin.Unit unit = Unit2.INSTANCE;
                if (on) {
                    FlowHandle handle = pendingJob.channel();
                    // Nothing is sent when the job has no channel. Any handle it does return is
                    // cast to FlowSink before the offer.
                    if (handle != null) {
                        ((FlowSink) handle).offer(unit);
                    }
                }
                return unit;
            }
            case 3: {
                boolean downloadsOnly = enabled;
                String tabName = (String) target;
                NavTab tab = null;
                // Example: with enabled true the result is always Downloads, and the name lookup
                // below is skipped.
                if (downloadsOnly) {
                    tab = NavTab.Downloads;
                } else {
                    Iterator iterator = NavTab.all.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Object next = iterator.next();
                        // The third argument true makes the comparison ignore case, so "home"
                        // would match a tab named Home. The first match in NavTab.all wins.
                        if (StringsKt2.sameText(((NavTab) next).name(), tabName, true)) {
                            tab = (NavTab) next;
                            break;
                        }
                    }
                    // A name that matches no tab falls back to Home, so stateOf is never given
                    // null.
                    if (tab == null) {
                        tab = NavTab.Home;
                    }
                }
                return ComposerOps.stateOf(tab);
            }
            default: {
                boolean on = enabled;
                WatchViewModel watchViewModel = (WatchViewModel) target;
                // The watchlist page opens only when enabled is false; when it is true the call
                // just returns Unit.
                if (!on) {
                    watchViewModel.openPage(SettingsPage.WATCHLIST);
                }
                return Unit2.INSTANCE;
            }
        }
    }

    /**
     * Shortcut for the picker action; it gives the same object as the main constructor with kind
     * 1.
     */
    public BranchActionTask(PickerLauncher launcher, boolean enabled) {
        this.kind = 1;
        this.target = launcher;
        this.enabled = enabled;
    }
}
