/*
 * Draws the home screen body as a composable lambda that receives a Composer and change flags.
 * $isLoading selects homeContent, and otherwise $showEmpty selects showWatchButton; the list is
 * built here only when both are false. That path emits a column node holding an inner box (the
 * featured SelectableList plus the filter ActionButton), then c0.c_2.h with 24, one section per
 * visible layout row whose item list is non-empty, and c0.c_2.h again with 156. All inputs are
 * captured by the constructor and only read during invoke, so changing any of them needs a new
 * instance.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import com.gallavex.belvirel.data.models.LayoutRow;
import com.gallavex.belvirel.data.models.RowId;

import ai.chat.ComposeLambda;
import app.cast.AppContext;
import app.cast.ColorHolder;
import app.dispatch2.ActionListener;
import app.player2.MiscUtilsKt;
import anime.ui.LocalizedStrings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Every field is final and set once in the constructor, so an instance keeps drawing from the same
 * captured state and callbacks until it is replaced.
 */
public final class HomeListContent implements Function2 {
    public final kotlin.jvm.functions.Function5 $onRowAction;
    public final kotlin.jvm.functions.Function0 $onEmptyClick;
    public final kotlin.jvm.functions.Function0 $onFilterClick;
    /**
     * Supplies each row section's title through resolveStorageId, together with that row's id.
     */
    public final LocalizedStrings $labels;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final kotlin.jvm.functions.Function0 $onBack;
    /**
     * Read only by the featured SelectableList; the row sections never receive it.
     */
    public final boolean $isSelectionMode;
    public final boolean $isLoading;
    public final boolean $isCompact;
    public final boolean $isExpanded;
    /**
     * Consulted only when $isLoading is false.
     */
    public final boolean $showEmpty;
    public final kotlin.jvm.functions.Function1 $onSortChange;
    public final kotlin.jvm.functions.Function1 $onToggle;
    /**
     * Goes only to the kind-2 MediaRow; $onDismiss goes only to kind 5, and the other rows get
     * null in that position.
     */
    public final kotlin.jvm.functions.Function0 $onMoreClick;
    public final HomeUiState $uiState;
    /**
     * Holds a ScrollState despite its name; it is passed with true to w.l_2.t on the outer node's
     * modifier.
     */
    public final androidx.compose.foundation.ScrollState $shape;
    public final kotlin.jvm.functions.Function1 $onSelect;

    /**
     * Parameter order differs from field order, and several neighbours share a type (five
     * Function0 callbacks, three Function1s, four booleans). Swapping two of them still compiles,
     * so callers must match this signature position by position.
     */
    public HomeListContent(boolean isLoading, HomeUiState uiState, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function5 onRowAction, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onToggle, boolean isCompact, boolean showEmpty, androidx.compose.foundation.ScrollState shape, kotlin.jvm.functions.Function0 onEmptyClick, kotlin.jvm.functions.Function1 onSortChange, boolean isSelectionMode, kotlin.jvm.functions.Function0 onFilterClick, LocalizedStrings labels, kotlin.jvm.functions.Function0 onMoreClick, boolean isExpanded, kotlin.jvm.functions.Function0 onDismiss) {
        this.$isLoading = isLoading;
        this.$uiState = uiState;
        this.$onSelect = onSelect;
        this.$onRowAction = onRowAction;
        this.$onBack = onBack;
        this.$onToggle = onToggle;
        this.$isCompact = isCompact;
        this.$showEmpty = showEmpty;
        this.$shape = shape;
        this.$onEmptyClick = onEmptyClick;
        this.$onSortChange = onSortChange;
        this.$isSelectionMode = isSelectionMode;
        this.$onFilterClick = onFilterClick;
        this.$labels = labels;
        this.$onMoreClick = onMoreClick;
        this.$isExpanded = isExpanded;
        this.$onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Integer
        // argument.
        int dirty = (Integer) changedArg;
        // The test uses bit 0 of dirty and whether bits 0–1 equal 2. For dirty = 2 the first
        // argument is false; for 0, 1 or 3 it is true. When shouldExecute returns false, the else
        // branch calls skipToGroupEnd and nothing is drawn.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            boolean isLoading = this.$isLoading;
            HomeUiState uiState = this.$uiState;
            kotlin.jvm.functions.Function1 onSelect = this.$onSelect;
            kotlin.jvm.functions.Function5 onRowAction = this.$onRowAction;
            kotlin.jvm.functions.Function0 onBack = this.$onBack;
            kotlin.jvm.functions.Function1 onToggle = this.$onToggle;
            boolean isCompact = this.$isCompact;
            // isLoading is tested first, so when isLoading and showEmpty are both true only
            // homeContent runs.
            if (isLoading) {
                // Every branch opens with its own constant key in startReplaceGroup and closes with
                // endReplaceGroup.
                // Keep each pair together and the keys distinct when adding branches.
                composer.startReplaceGroup(-730422735);
                // Passes 0 as the change flags, so homeContent gets no precomputed flags from this
                // caller.
                HomeScreenKt.homeContent(uiState, onSelect, onRowAction, onBack, onToggle, isCompact, composer, 0);
                composer.endReplaceGroup();
            } else if (this.$showEmpty) {
                composer.startReplaceGroup(-730046054);
                // Takes the same six arguments as homeContent; only the callee differs.
                HomeScreenKt.showWatchButton(uiState, onSelect, onRowAction, onBack, onToggle, isCompact, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-729526897);
                // Every child modifier below is built from this base; none of them chain off
                // clipped.
                androidx.compose.ui.Modifier modifier = u1.o_2.b;
                // The ScrollState and true reach w.l_2.t only here, on the outer node. The inner
                // box and the row sections get modifiers built from the plain base.
                androidx.compose.ui.Modifier clipped = w.l_2.t(c0.j2_2.e(modifier, 1.0F), this.$shape, true);
                androidx.compose.ui.layout.MeasurePolicy columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0);
                // Long.hashCode folds the 64-bit key into an int by XORing its high and low
                // halves; for example, 0x0000000100000002 gives 2 ^ 1 = 3.
                int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                // u1.a_2.c gets the composer and the clipped modifier; its result is what the
                // modifier setter later stores on the outer node.
                androidx.compose.ui.Modifier materialized = u1.a_2.c(composer, clipped);
                u2.h.o.getClass();
                // The same factory creates both the column and the inner box; only the measure
                // policy given afterwards differs.
                kotlin.jvm.functions.Function0 factory = u2.g_2.b;
                // Node setup order: startReusableNode, then createNode(factory) when inserting or
                // useNode otherwise, then measure policy, local map, key hash, density and modifier.
                // The inner box repeats this order.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                // The setter functions are fetched once here and reused for the inner box's setup.
                kotlin.jvm.functions.Function2 setMeasurePolicy = u2.g_2.f_2;
                // g1.t_2.H is used for the policy, the local map and the modifier, g1.t_2.y for
                // the hash and g1.t_2.D for density. Each call is paired with the setter fetched
                // just before it.
                g1.t_2.H(composer, columnPolicy, setMeasurePolicy);
                kotlin.jvm.functions.Function2 setLocalMap = u2.g_2.e;
                g1.t_2.H(composer, localMap, setLocalMap);
                Integer hash = compositeKeyHash;
                kotlin.jvm.functions.Function2 setHash = u2.g_2.g;
                g1.t_2.y(composer, hash, setHash);
                kotlin.jvm.functions.Function1 setDensity = u2.g_2.h;
                g1.t_2.D(composer, setDensity);
                kotlin.jvm.functions.Function2 setModifier = u2.g_2.d;
                g1.t_2.H(composer, materialized, setModifier);
                // Starts again from the base modifier, so the inner box does not carry the
                // ScrollState modifier of the column.
                androidx.compose.ui.Modifier fillHeight = c0.j2_2.g(modifier, 1.0F);
                // c0.p_2.d receives the alignment u1.c_2.r and false.
                androidx.compose.ui.layout.MeasurePolicy boxPolicy = c0.p_2.d(u1.c_2.r, false);
                // Read again after the outer node has started, so the inner box gets its own key
                // hash, local map and modifier rather than the column's.
                int compositeKeyHash1 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier materialized1 = u1.a_2.c(composer, fillHeight);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                g1.t_2.H(composer, boxPolicy, setMeasurePolicy);
                g1.t_2.H(composer, localMap1, setLocalMap);
                // v1.n_2.o takes the inner hash, the composer twice and the hash and density
                // setters. It replaces the separate y and D calls made for the outer node.
                v1.n_2.o(compositeKeyHash1, composer, setHash, composer, setDensity);
                g1.t_2.H(composer, materialized1, setModifier);
                Collection featuredItems = uiState.featuredItems;
                // Read once here and used both for the kind-1 visibility test and for drawing that
                // row.
                List continueWatching = uiState.continueWatchingItems;
                // The top SelectableList appears only when featuredItems has entries. The empty
                // case still runs its own startReplaceGroup/endReplaceGroup pair so both branches
                // have the same structure.
                boolean noFeatured = featuredItems.isEmpty();
                // Compared by reference with ==, so only this exact object counts as an empty
                // remembered slot.
                Object emptyMarker = g1.n_2.a;
                if (!noFeatured) {
                    composer.startReplaceGroup(-1362919284);
                    List listItems = uiState.featuredItems;
                    // The wrapper depends only on onSelect, so a new uiState alone reuses the
                    // stored ActionListener.
                    boolean changed = composer.changed(onSelect);
                    Object remembered = composer.rememberedValue();
                    // The click wrapper is rebuilt when onSelect reports a change or rememberedValue
                    // returns emptyMarker. Otherwise the object it returned is passed on as is.
                    if (changed || remembered == emptyMarker) {
                        remembered = new ActionListener(onSelect, 18);
                        composer.updateRememberedValue(remembered);
                    }
                    kotlin.jvm.functions.Function1 onItemClick = (kotlin.jvm.functions.Function1) remembered;
                    // The second remembered slot follows the first inside this group. The changed,
                    // rememberedValue and updateRememberedValue sequence must run in the same
                    // order on every pass so that each call reads its own slot.
                    boolean changed2 = composer.changed(onRowAction);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == emptyMarker) {
                        remembered2 = new ComposeLambda(8, onRowAction);
                        composer.updateRememberedValue(remembered2);
                    }
                    // Receives the raw featuredItems list, both remembered wrappers, $onSortChange
                    // and $isSelectionMode, with 0 as its change flags.
                    HomeScreenKt.SelectableList(listItems, onItemClick, (kotlin.jvm.functions.Function3) remembered2, this.$onSortChange, this.$isSelectionMode, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1362382085);
                    composer.endReplaceGroup();
                }
                androidx.compose.ui.Alignment buttonAlignment = u1.c_2.t;
                // The alignment u1.c_2.t is applied to the base modifier through c0.u_2.a.a, and
                // c0.c_2.A then adds 16.
                androidx.compose.ui.Modifier buttonModifier = c0.c_2.A(c0.u_2.a.a(modifier, buttonAlignment), 16);
                // Emitted after SelectableList inside the same box; its modifier carries the
                // alignment rather than relying on order.
                AppContext.ActionButton(this.$onFilterClick, buttonModifier, composer, 0, 0);
                // This endNode pairs with the startReusableNode of the inner box. The endNode
                // after the bottom spacer pairs with the column's.
                composer.endNode();
                // Shared by the call after the inner box and by applyFlag in the continue-watching
                // section.
                float spacing = 24;
                c0.c_2.h(composer, c0.j2_2.i(modifier, spacing));
                // Rows keep the order given by uiState.layout; the filters below drop entries but
                // never reorder them.
                Iterable rows = uiState.layout.getRows();
                ArrayList visibleRows = new ArrayList<>();
                for (Object row : rows) {
                    if (((LayoutRow) row).getVisible()) {
                        visibleRows.add(row);
                    }
                }
                // The initial capacity comes from zj.o_2.r applied to visibleRows and 10. The loop
                // then adds one id per visible row, in order.
                ArrayList rowIds = new ArrayList<>(zj.o_2.r(visibleRows, 10));
                for (LayoutRow row : (ArrayList<LayoutRow>) visibleRows) {
                    rowIds.add(row.getId());
                }
                // Keep only the rows that have something to show
                ArrayList shownRowIds = new ArrayList<>();
                for (Object element : rowIds) {
                    RowId id = (RowId) element;
                    // ordinalMap turns the enum ordinal into a case number from 1 to 8, and each
                    // case checks its own list. For example, visible ids of kinds 1 and 3, with
                    // continueWatching empty and thirdRowItems holding two entries, leave only the
                    // kind-3 id. Any other number throws a3.e_2(false) and stops this draw.
                    switch (RowIdOrdinalMap.ordinalMap[id.ordinal()]) {
                        case 1:
                            if (!continueWatching.isEmpty()) {
                                shownRowIds.add(element);
                            }
                            break;
                        case 2:
                            if (!uiState.featuredItems.isEmpty()) {
                                shownRowIds.add(element);
                            }
                            break;
                        case 3:
                            if (!uiState.thirdRowItems.isEmpty()) {
                                shownRowIds.add(element);
                            }
                            break;
                        case 4:
                            if (!uiState.fourthRowItems.isEmpty()) {
                                shownRowIds.add(element);
                            }
                            break;
                        case 5:
                            if (!uiState.fifthRowItems.isEmpty()) {
                                shownRowIds.add(element);
                            }
                            break;
                        case 6:
                            if (!uiState.sixthRowItems.isEmpty()) {
                                shownRowIds.add(element);
                            }
                            break;
                        case 7:
                            if (!uiState.seventhRowItems.isEmpty()) {
                                shownRowIds.add(element);
                            }
                            break;
                        case 8:
                            if (!uiState.eighthRowItems.isEmpty()) {
                                shownRowIds.add(element);
                            }
                            break;
                        default:
                            throw new a3.e_2(false);
                    }
                }
                // The test is on rowIds, not shownRowIds, so toolbarTitle appears only when no row
                // is visible. When rows are visible but all empty, this group opens, the loop runs
                // zero times and nothing is drawn between the two c0.c_2.h calls.
                if (!rowIds.isEmpty()) {
                    composer.startReplaceGroup(830783844);
                    for (RowId id : (ArrayList<RowId>) shownRowIds) {
                        // Looked up again from the same map, so it matches the number that let
                        // this id into shownRowIds.
                        int rowKind = RowIdOrdinalMap.ordinalMap[id.ordinal()];
                        LocalizedStrings labels = this.$labels;
                        boolean isExpanded = this.$isExpanded;
                        switch (rowKind) {
                            case 1:
                                composer.startReplaceGroup(-348946232);
                                // The title comes from $labels and the row id, and the header
                                // receives onBack.
                                HomeScreenKt.SectionHeader(HomeScreenKt.resolveStorageId(labels, id), onBack, composer, 0);
                                // Only this section receives onRowAction and onToggle directly;
                                // the media rows get onSelect through a remembered ActionListener.
                                HomeScreenKt.ContinueWatchingList(continueWatching, onRowAction, onToggle, composer, 0);
                                // applyFlag runs after the list with the base modifier, spacing
                                // and false.
                                MiscUtilsKt.applyFlag(modifier, spacing, composer, false);
                                composer.endReplaceGroup();
                                break;
                            case 2:
                                {
                                    composer.startReplaceGroup(127308864);
                                    String title = HomeScreenKt.resolveStorageId(labels, id);
                                    List items = uiState.featuredItems;
                                    boolean changed = composer.changed(onSelect);
                                    Object remembered = composer.rememberedValue();
                                    if (changed || remembered == emptyMarker) {
                                        // Each row kind builds its ActionListener with its own
                                        // second argument: 19 to 25 for kinds 2 to 8, and 18 for
                                        // the top list. Each kind's replace group keeps its
                                        // remembered slot apart from the others.
                                        remembered = new ActionListener(onSelect, 19);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    // Kind 2 is the only row that passes true as the fifth
                                    // argument together with $onMoreClick; its trailing flags are
                                    // 24576 and 8.
                                    HomeScreenKt.MediaRow(title, items, (kotlin.jvm.functions.Function1) remembered, false, true, this.$onMoreClick, isExpanded, isCompact, composer, 24576, 8);
                                    composer.endReplaceGroup();
                                    break;
                                }
                            case 3:
                                {
                                    composer.startReplaceGroup(127326767);
                                    String title = HomeScreenKt.resolveStorageId(labels, id);
                                    List items = uiState.thirdRowItems;
                                    boolean changed = composer.changed(onSelect);
                                    Object remembered = composer.rememberedValue();
                                    if (changed || remembered == emptyMarker) {
                                        remembered = new ActionListener(onSelect, 20);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    // Kinds 3, 4, 6, 7 and 8 are identical apart from the list,
                                    // the group key and the ActionListener argument. Each passes a
                                    // null callback with flags 3072 and 48.
                                    HomeScreenKt.MediaRow(title, items, (kotlin.jvm.functions.Function1) remembered, false, false, null, isExpanded, isCompact, composer, 3072, 48);
                                    composer.endReplaceGroup();
                                    break;
                                }
                            case 4:
                                {
                                    composer.startReplaceGroup(127342093);
                                    String title = HomeScreenKt.resolveStorageId(labels, id);
                                    List items = uiState.fourthRowItems;
                                    boolean changed = composer.changed(onSelect);
                                    Object remembered = composer.rememberedValue();
                                    if (changed || remembered == emptyMarker) {
                                        remembered = new ActionListener(onSelect, 21);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    HomeScreenKt.MediaRow(title, items, (kotlin.jvm.functions.Function1) remembered, false, false, null, isExpanded, isCompact, composer, 3072, 48);
                                    composer.endReplaceGroup();
                                    break;
                                }
                            case 5:
                                {
                                    composer.startReplaceGroup(127357340);
                                    String title = HomeScreenKt.resolveStorageId(labels, id);
                                    List items = uiState.fifthRowItems;
                                    boolean changed = composer.changed(onSelect);
                                    Object remembered = composer.rememberedValue();
                                    if (changed || remembered == emptyMarker) {
                                        remembered = new ActionListener(onSelect, 22);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    // Differs from its neighbours only in passing $onDismiss and
                                    // the flags 0 and 24.
                                    HomeScreenKt.MediaRow(title, items, (kotlin.jvm.functions.Function1) remembered, false, false, this.$onDismiss, isExpanded, isCompact, composer, 0, 24);
                                    composer.endReplaceGroup();
                                    break;
                                }
                            case 6:
                                {
                                    composer.startReplaceGroup(127373070);
                                    String title = HomeScreenKt.resolveStorageId(labels, id);
                                    List items = uiState.sixthRowItems;
                                    boolean changed = composer.changed(onSelect);
                                    Object remembered = composer.rememberedValue();
                                    if (changed || remembered == emptyMarker) {
                                        remembered = new ActionListener(onSelect, 23);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    HomeScreenKt.MediaRow(title, items, (kotlin.jvm.functions.Function1) remembered, false, false, null, isExpanded, isCompact, composer, 3072, 48);
                                    composer.endReplaceGroup();
                                    break;
                                }
                            case 7:
                                {
                                    composer.startReplaceGroup(127388267);
                                    String title = HomeScreenKt.resolveStorageId(labels, id);
                                    List items = uiState.seventhRowItems;
                                    boolean changed = composer.changed(onSelect);
                                    Object remembered = composer.rememberedValue();
                                    if (changed || remembered == emptyMarker) {
                                        remembered = new ActionListener(onSelect, 24);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    HomeScreenKt.MediaRow(title, items, (kotlin.jvm.functions.Function1) remembered, false, false, null, isExpanded, isCompact, composer, 3072, 48);
                                    composer.endReplaceGroup();
                                    break;
                                }
                            case 8:
                                {
                                    composer.startReplaceGroup(127403469);
                                    String title = HomeScreenKt.resolveStorageId(labels, id);
                                    List items = uiState.eighthRowItems;
                                    boolean changed = composer.changed(onSelect);
                                    Object remembered = composer.rememberedValue();
                                    if (changed || remembered == emptyMarker) {
                                        remembered = new ActionListener(onSelect, 25);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    HomeScreenKt.MediaRow(title, items, (kotlin.jvm.functions.Function1) remembered, false, false, null, isExpanded, isCompact, composer, 3072, 48);
                                    composer.endReplaceGroup();
                                    break;
                                }
                            // shownRowIds holds only ids whose kind is 1–8, so this case cannot be
                            // reached. endReplaceGroup still follows startReplaceGroup before the
                            // throw.
                            default:
                                composer.startReplaceGroup(127292298);
                                composer.endReplaceGroup();
                                throw new a3.e_2(false);
                        }
                    }
                    // Closes the group opened before the loop, after every row section has closed
                    // its own.
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(830555808);
                    // Receives $onEmptyClick with change flags 0.
                    HomeScreenKt.toolbarTitle(this.$onEmptyClick, composer, 0);
                    composer.endReplaceGroup();
                }
                kotlin.Lazy colors = ColorHolder.colors;
                // Runs after every row section, still inside the column node, with 156 on the base
                // modifier.
                c0.c_2.h(composer, c0.j2_2.i(modifier, 156));
                composer.endNode();
                // Closes the group opened at the start of this branch, after both endNode calls.
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Every path, including the skip, returns yj.b0_2.a.
        return yj.b0_2.a;
    }
}
