/*
 * Bundles an ExtensionRuntimeState, four Function0 callbacks and a List so they can be replayed
 * later as a two-argument composable body, which expects a Composer first and an Integer second.
 * $r8$classId picks the branch. With 0, invoke builds a c1.s5_2.c container whose background value
 * comes from ColorTokens.getBackground(), and puts a ComposeContentLambda holding the same six
 * values inside it. With 1, invoke skips the container and calls ExtensionsScreens.ExtensionsList
 * with the stored values. Each constructor fixes the id, so which overload a caller uses decides
 * what is drawn.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import app.download.ComposeContentLambda;
import app.extensions.ExtensionRuntimeState;
import app.theme.ColorTokens;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ComposeDialogLambda implements Function2 {
    /**
     * 0 when built by the constructor that takes the List fourth, 1 when built by the one that
     * takes the List last. invoke switches on it.
     */
    public final int $r8$classId;
    public final ExtensionRuntimeState $viewModel;
    public final kotlin.jvm.functions.Function0 $onShowInstarred;
    public final kotlin.jvm.functions.Function0 $onShowInstaryDisplay;
    public final List items;
    public final kotlin.jvm.functions.Function0 $onDeleteAll;
    public final kotlin.jvm.functions.Function0 $onInstallRepo;

    /**
     * Parameter order is viewModel, three callbacks, list, then the last callback. The second
     * constructor takes all four callbacks first, so a swapped overload still compiles but lands
     * in the other branch.
     */
    public ComposeDialogLambda(ExtensionRuntimeState viewModel, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, List list,
            kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04) {
        this.$r8$classId = 0;
        this.$viewModel = viewModel;
        this.$onShowInstarred = function0;
        this.$onShowInstaryDisplay = function02;
        this.items = list;
        this.$onDeleteAll = function03;
        this.$onInstallRepo = function04;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) obj;
                int i = (Integer) obj2;
                // The container is built only when composer.shouldExecute accepts bits 0 and 1 of
                // the second argument; otherwise composer.skipToGroupEnd is called.
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    // The ComposeContentLambda gets the six stored values in constructor order
                    // plus 5. It is passed through o1.j_2.c with the key -1025259196 and the
                    // current composer before it reaches c1.s5_2.c, together with k0.e_2.a(20).
                    c1.s5_2.c(null, k0.e_2.a(20), c1.s5_2.l(ColorTokens.getBackground(), composer), null,
                            o1.j_2.c(-1025259196, new ComposeContentLambda(this.$viewModel, this.$onShowInstarred,
                                    this.$onShowInstaryDisplay, this.items, this.$onDeleteAll, this.$onInstallRepo, 5),
                                    composer),
                            composer, 196608, 25);
                } else {
                    composer.skipToGroupEnd();
                }
                return yj.b0_2.a;
            }
            default: {
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The flag value comes from the constant 24577 and not from the incoming Integer.
                // That Integer is only touched by getClass, so a null second argument throws
                // NullPointerException.
                int iUpdateChangedFlags = g1.t_2.L(24577);
                // ExtensionsList takes $onDeleteAll and $onInstallRepo before items, which differs
                // from the field order.
                ExtensionsScreens.ExtensionsList(this.$viewModel, this.$onShowInstarred, this.$onShowInstaryDisplay,
                        this.$onDeleteAll, this.$onInstallRepo, this.items, composer3, iUpdateChangedFlags);
                return yj.b0_2.a;
            }
        }
    }

    /**
     * Sets $r8$classId to 1 so invoke takes the default branch. The trailing int is accepted but
     * has no effect on the instance.
     */
    public ComposeDialogLambda(ExtensionRuntimeState viewModel, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02,
            kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04, List list, int i) {
        this.$r8$classId = 1;
        this.$viewModel = viewModel;
        this.$onShowInstarred = function0;
        this.$onShowInstaryDisplay = function02;
        this.$onDeleteAll = function03;
        this.$onInstallRepo = function04;
        this.items = list;
    }
}
