/*
 * Packs the inputs for three different composable bodies into one Function2, with one constructor
 * per body that fixes variant to 0, 1 or 2. The eight Object fields change meaning by variant, and
 * invoke casts them back to the types its branch expects. Variant 0 forwards an episode row to
 * DetailsScreenKt.renderEpisode; variants 1 and 2 each remember a RoomActionTask as a button's
 * click handler and render ButtonComposable with it.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.compose.ButtonComposable;
import app.compose.ColorSchemeFactory;
import app.snapshot.ComposerOps;
import app.snapshot.ComposeEmptyHolder;
import app.settings.RoomActionTask;
import app.settings.StoreComponents;
import app.theme.ColorTokens;
import app.ui.layout.CardElevation;
import app.extensions.ExtensionManager;
import app.chat3.HomeViewModel;
import app.animelist.ComposeSlotRenderer;
import async.ScopeHandle;
import com.gallavex.belvirel.data.models.EpisodeItem;
import com.gallavex.belvirel.data.models.W2gRoomSummary;
import functions.Callback;
import lambdas.ComposableLambdaKt;
import lang.Unit2;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class EpisodeLambda implements Function2 {
    public final int variant;
    /**
     * These are generic slots reused across variants: variant 0 keeps callbacks in action and
     * extraAction, variant 1 keeps its callback in action and five states in argument through
     * extraAction, and variant 2 keeps a busy state in action and a Function2 in argument.
     */
    public final Object action;
    public final Object subject;
    public final Object owner;
    public final Object argument;
    public final Object payload;
    public final Object style;
    public final Object layout;
    public final Object extraAction;

    /**
     * Variant 1 constructor; each parameter lands in the field of the same name, and invoke reads
     * them back from those fields.
     */
    public EpisodeLambda(ExtensionManager owner, MutableState argument, MutableState payload, MutableState style, MutableState layout, MutableState extraAction, kotlin.jvm.functions.Function0 action, ScopeHandle subject) {
        this.variant = 1;
        this.subject = subject;
        this.owner = owner;
        this.action = action;
        this.argument = argument;
        this.payload = payload;
        this.style = style;
        this.layout = layout;
        this.extraAction = extraAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The composer returns this marker from rememberedValue when nothing has been stored in
        // the slot yet, and the identity comparisons below use it to detect the first composition.
        Object composeEmptyMarker = ComposeEmptyHolder.EMPTY;
        kotlin.Unit unit = Unit2.INSTANCE;
        int i = this.variant;
        Object extraAction = this.extraAction;
        Object action = this.action;
        Object layout = this.layout;
        Object style = this.style;
        Object payload = this.payload;
        Object argument = this.argument;
        Object owner = this.owner;
        Object subject = this.subject;
        switch (i) {
            case 0:
                EpisodeItem item = (EpisodeItem) subject;
                String label = (String) owner;
                Integer number = (Integer) argument;
                Double ratio = (Double) payload;
                EpisodeRowStyle rowStyle = (EpisodeRowStyle) style;
                Modifier modifier = (Modifier) layout;
                kotlin.jvm.functions.Function0 callback0 = (kotlin.jvm.functions.Function0) action;
                kotlin.jvm.functions.Function0 extraCallback = (kotlin.jvm.functions.Function0) extraAction;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                DetailsScreenKt.renderEpisode(item, label, number, ratio, rowStyle, modifier, callback0, extraCallback, composer, ComposerOps.changedFlags(1));
                return unit;
            case 1:
                ScopeHandle coroutineScope = (ScopeHandle) subject;
                ExtensionManager extensionManager = (ExtensionManager) owner;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) action;
                MutableState firstState = (MutableState) argument;
                MutableState secondState = (MutableState) payload;
                MutableState thirdState = (MutableState) style;
                MutableState fourthState = (MutableState) layout;
                MutableState fifthState = (MutableState) extraAction;
                Composer composer2 = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // A skipped call returns here, so no remembered value is read or written on that
                // pass.
                if (!composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer2.skipToGroupEnd();
                    return unit;
                }
                // The non-short-circuit | makes every changed check run on each pass, so the
                // composer records all three current values even when an earlier one already
                // differs. The five MutableState holders are not compared, so passing a new state
                // object alone does not rebuild the task.
                boolean inputsChanged = composer2.changedInstance(coroutineScope) | composer2.changedInstance(extensionManager) | composer2.changed(callback);
                Object remembered = composer2.rememberedValue();
                // A new RoomActionTask is built on the first pass or after any tracked input
                // changes, then stored, so later passes reuse the same click handler instance.
                if (inputsChanged || remembered == composeEmptyMarker) {
                    remembered = new RoomActionTask(extensionManager, firstState, secondState, thirdState, fourthState, fifthState, callback, coroutineScope);
                    composer2.updateRememberedValue(remembered);
                }
                // The remembered object serves as the click callback, and
                // StoreComponents.StoreContent supplies the button's content.
                ButtonComposable.render((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, null, null, StoreComponents.StoreContent, composer2, 805306368, 510);
                return unit;
            // Only variant 2 reaches this branch, because the three constructors set variant to 0,
            // 1 or 2.
            default:
                ScopeHandle coroutineScope2 = (ScopeHandle) subject;
                HomeViewModel viewModel2 = (HomeViewModel) owner;
                Function2 function2 = (Function2) argument;
                W2gRoomSummary room = (W2gRoomSummary) payload;
                MutableState styleState = (MutableState) style;
                MutableState layoutState = (MutableState) layout;
                MutableState busyState = (MutableState) action;
                MutableState extraState = (MutableState) extraAction;
                Composer composer3 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                if (!composer3.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    composer3.skipToGroupEnd();
                    return unit;
                }
                // Follows the same remember pattern as variant 1 with four tracked inputs; the
                // Function2 and the room summary are compared with changed, the scope and view
                // model with changedInstance.
                boolean inputsChanged2 = composer3.changedInstance(coroutineScope2) | composer3.changedInstance(viewModel2) | composer3.changed(function2) | composer3.changed(room);
                Object remembered2 = composer3.rememberedValue();
                if (inputsChanged2 || remembered2 == composeEmptyMarker) {
                    remembered2 = new RoomActionTask(room, styleState, layoutState, busyState, extraState, function2, coroutineScope2, viewModel2);
                    composer3.updateRememberedValue(remembered2);
                }
                kotlin.jvm.functions.Function0 callback2 = (kotlin.jvm.functions.Function0) remembered2;
                // Reading busyState during composition makes this body depend on it; while it
                // holds true the button is disabled, and a null value would throw on unboxing.
                boolean enabled = !((Boolean) busyState.getValue()).booleanValue();
                CardElevation defaults = ColorSchemeFactory.defaults;
                // The button content is a composable lambda that also receives busyState, so what
                // it shows can follow the same state that disables the button.
                ButtonComposable.render(callback2, null, enabled, null, ColorSchemeFactory.buttonColors(ColorTokens.accent(), 0L, 0L, 0L, composer3, 14), null, null, null, ComposableLambdaKt.composableLambda(-822750289, new ComposeSlotRenderer(busyState, 14), composer3), composer3, 805306368, 490);
                return unit;
        }
    }

    /**
     * Variant 0 constructor for an episode row; the eight inputs go straight into the generic
     * fields.
     */
    public EpisodeLambda(EpisodeItem subject, String owner, Integer argument, Double payload, EpisodeRowStyle style, Modifier layout, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 extraAction, int i) {
        this.variant = 0;
        this.subject = subject;
        this.owner = owner;
        this.argument = argument;
        this.payload = payload;
        this.style = style;
        this.layout = layout;
        this.action = action;
        this.extraAction = extraAction;
    }

    /**
     * Variant 2 constructor; the MutableState passed as action is the one invoke reads as the busy
     * flag.
     */
    public EpisodeLambda(W2gRoomSummary payload, MutableState style, MutableState layout, MutableState action, MutableState extraAction, Function2 argument, ScopeHandle subject, HomeViewModel owner) {
        this.variant = 2;
        this.subject = subject;
        this.owner = owner;
        this.argument = argument;
        this.payload = payload;
        this.style = style;
        this.layout = layout;
        this.action = action;
        this.extraAction = extraAction;
    }
}
