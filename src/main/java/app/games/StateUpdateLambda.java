/*
 * A coroutine body with two kinds that share one set of fields. Kind 0 drives a spinning wheel. A
 * reset adds a fixed spin. A new query turns the wheel so the segment whose color matches the
 * prize lands at the pointer after three extra turns. Kind 1 resolves a NavTab from a reset flag
 * or a query, switches the selected tab, records the previous tab's index, and binds a ScreenBase
 * to the settings view model when Settings is involved. invoke always builds a fresh copy through
 * create and runs it at once.
 */
package app.games;

import androidx.compose.runtime.MutableState;
import app.home.NavTab;
import app.settings.ScreenBase;
import app.settings.SettingsViewModel;


import app.view.iterators.o0_2;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class StateUpdateLambda extends fk.i_2 implements Function2<Object, Object, Object> {
    public final int kind;
    public final boolean resetting;
    public final String query;
    /**
     * Holds the episode List for kind 0, and for kind 1 a ScreenBase that may be null.
     */
    public final Object items;
    /**
     * Kind 0 uses these three for the selected entry, the wheel angle in degrees and the last
     * handled query. Kind 1 uses them for the selected NavTab, the index of the tab selected
     * before it, and the last ScreenBase.
     */
    public final MutableState selectedTab;
    public final MutableState rotation;
    public final MutableState previousQuery;
    /**
     * Holds a GameUiState for kind 0 and a SettingsViewModel for kind 1.
     */
    public final Object state;

    public StateUpdateLambda(boolean resetting, String query, List items, MutableState selectedTab, MutableState rotation, MutableState previousQuery, GameUiState state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.resetting = resetting;
        this.query = query;
        this.items = items;
        this.selectedTab = selectedTab;
        this.rotation = rotation;
        this.previousQuery = previousQuery;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                List list = (List) this.items;
                GameUiState state = (GameUiState) this.state;
                return new StateUpdateLambda(this.resetting, this.query, list, this.selectedTab, this.rotation, this.previousQuery, state, continuation);
            default:
                ScreenBase base = (ScreenBase) this.items;
                SettingsViewModel vm = (SettingsViewModel) this.state;
                MutableState tabState = this.rotation;
                return new StateUpdateLambda(this.resetting, this.query, base, vm, this.selectedTab, tabState, this.previousQuery, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (kind) {
            case 0:
                StateUpdateLambda lambda = (StateUpdateLambda) this.create(scope, continuation);
                kotlin.Unit unit = yj.b0_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            default:
                StateUpdateLambda lambda2 = (StateUpdateLambda) this.create(scope, continuation);
                kotlin.Unit unit2 = yj.b0_2.a;
                lambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        kotlin.Unit unit = yj.b0_2.a;
        MutableState prevQueryState = this.previousQuery;
        MutableState rotationState = this.rotation;
        MutableState selectedState = this.selectedTab;
        boolean resetFlag = this.resetting;
        Object items = this.items;
        String queryStr = this.query;
        Integer foundIndex = null;
        Object badgeRotation = null;
        Object uiState = this.state;
        switch (kind) {
            case 0:
                List episodes = (List) items;
                kotlin.coroutines.intrinsics.CoroutineSingletons singleton = ek.a_2.COROUTINE_SUSPENDED;
                oc.a_2.b0(result);
                // A reset clears the selection and adds 1260 degrees, three and a half turns, but
                // leaves the recorded query unchanged.
                if (resetFlag) {
                    List allEpisodes = EpisodeNavigator.episodes;
                    selectedState.setValue(null);
                    float current = ((Number) rotationState.getValue()).floatValue();
                    rotationState.setValue(current + 1260.0f);
                } else if (queryStr != null) {
                    List someList = EpisodeNavigator.episodes;
                    // A query equal to the last handled one does nothing, so repeating a query
                    // never spins the wheel again.
                    if (!queryStr.equals((String) prevQueryState.getValue())) {
                        selectedState.setValue(null);
                        GameUiState gs = (GameUiState) uiState;
                        // Linear search for the first segment whose color equals the wheel prize;
                        // segIndex ends at -1 when none matches, and the target then falls back to
                        // segment 0.
                        Iterator iter = episodes.iterator();
                        int segIndex = 0;
                        while (true) {
                            if (!iter.hasNext()) {
                                segIndex = -1;
                                break;
                            }
                            WheelSegmentUi segment = (WheelSegmentUi) iter.next();
                            if (segment.color == gs.wheel.getPrize()) {
                                break;
                            }
                            segIndex++;
                        }
                        Integer idx = new Integer(segIndex);
                        if (idx.intValue() >= 0) {
                            foundIndex = idx;
                            badgeRotation = foundIndex;
                        }
                        int targetIdx = badgeRotation != null ? foundIndex.intValue() : 0;
                        // Land on the middle of the matching segment after three extra full turns.
                        float segAngle = 360.0f / episodes.size();
                        float targetAngle = segAngle / 2.0f + targetIdx * segAngle;
                        // Example: with 8 segments and a match at index 2, segAngle is 45 and
                        // targetAngle is 112.5, so the angle grows by 247.5 + 1080 = 1327.5.
                        // Because targetAngle stays below 360, the added amount is positive and
                        // the wheel only turns forward.
                        float newAngle = (360.0f - targetAngle) + 1080.0f + ((Number) rotationState.getValue()).floatValue();
                        rotationState.setValue(newAngle);
                        prevQueryState.setValue(queryStr);
                        return unit;
                    }
                }
                return unit;
            default:
                SettingsViewModel vm = (SettingsViewModel) uiState;
                ScreenBase scrollContent = (ScreenBase) items;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = ek.a_2.COROUTINE_SUSPENDED;
                oc.a_2.b0(result);
                // A reset always targets Downloads. Otherwise the target is the first NavTab whose
                // name passes the case-insensitive p0 test against the query. A null query, or one
                // for which R0 is true, gives no target.
                if (resetFlag) {
                    badgeRotation = NavTab.Downloads;
                } else if (queryStr != null && !ln.q_2.R0(queryStr)) {
                    gk.b_2 entries = NavTab.entries;
                    entries.getClass();
                    o0_2 iterator = new o0_2(8, entries);
                    while (iterator.hasNext()) {
                        Object elem = iterator.next();
                        if (ln.x_2.p0(((NavTab) elem).name(), queryStr, true)) {
                            badgeRotation = elem;
                            break;
                        }
                    }
                    badgeRotation = (NavTab) badgeRotation;
                }
                // Nothing changes when the target is already selected. Otherwise the index of the
                // current tab is saved into rotation before the switch.
                if (badgeRotation != null && (NavTab) selectedState.getValue() != badgeRotation) {
                    int position = NavTab.entries.indexOf((NavTab) selectedState.getValue());
                    rotationState.setValue(position);
                    selectedState.setValue(badgeRotation);
                }
                // A non-null ScreenBase is always stored, but it is bound and refreshed only when
                // Settings is the target or is selected after the switch above.
                if (scrollContent != null) {
                    prevQueryState.setValue(scrollContent);
                    NavTab settingsTab = NavTab.Settings;
                    if (badgeRotation == settingsTab || (NavTab) selectedState.getValue() == settingsTab) {
                        vm.bind(scrollContent);
                        vm.refresh(scrollContent);
                    }
                }
                return unit;
        }
    }

    public StateUpdateLambda(boolean focusRequested, String focusDirection, ScreenBase scrollState, SettingsViewModel focusRequesterModel, MutableState focusDirectionState, MutableState scrollState2, MutableState focusRequestedState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.resetting = focusRequested;
        this.query = focusDirection;
        this.items = scrollState;
        this.state = focusRequesterModel;
        this.selectedTab = focusDirectionState;
        this.rotation = scrollState2;
        this.previousQuery = focusRequestedState;
    }
}
