/*
 * Adapts a four-argument OnIndexChange callback into one call to
 * ComposeExtractionExample.renderGroupedList. The constructor captures 28 values: the UI state,
 * lists, bounds, three MutableState holders and many handlers. invoke adds the list scope,
 * settings page and composer it receives, then forwards all of them. Since only references are
 * stored, the MutableState holders are the same instances the creator holds, so writes made during
 * rendering are visible to the creator.
 */
package app.comments;

import androidx.compose.runtime.MutableState;
import java.util.List;

import androidx.compose.runtime.Composer;
import app.functions.Callback;
import app.functions.EventHandler;
import app.functions.OnIndexChange;
import app.layout.ListScope;
import kotlin.Unit;

public final class ComposableContentLambda implements OnIndexChange {
    /**
     * UI state snapshot handed unchanged to renderGroupedList on every invocation.
     */
    public final WatchUiState state;
    public final kotlin.jvm.functions.Function0 onClick;
    public final List items;
    public final List groups;
    public final kotlin.jvm.functions.Function0 onSelect;
    public final List options;
    /**
     * Shared mutable holder, together with expanded and dragging, so values written during
     * rendering persist across invocations.
     */
    public final MutableState selected;
    /**
     * Boxed bounds, so either may be null and is passed on as null.
     */
    public final Integer minValue;
    public final Integer maxValue;
    public final EventHandler onSelectItem;
    public final EventHandler onRemoveItem;
    public final EventHandler onReorder;
    public final EventHandler onExpand;
    public final EventHandler onCollapse;
    public final EventHandler onRename;
    public final EventHandler onDelete;
    public final MutableState expanded;
    public final EventHandler onToggle;
    public final EventHandler onPrimary;
    public final EventHandler onSecondary;
    public final EventHandler onHover;
    public final EventHandler onFocus;
    public final EventHandler onBlur;
    public final MutableState dragging;
    public final EventHandler onDrop;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final EventHandler onLongPress;
    public final EventHandler onScroll;

    /**
     * Each argument fills the field of the same name by position, so callers must keep this exact
     * parameter order.
     */
    public ComposableContentLambda(WatchUiState state, kotlin.jvm.functions.Function0 onClick, List items, List groups, kotlin.jvm.functions.Function0 onSelect,
                            List options, MutableState selected, Integer minValue,
                            Integer maxValue, EventHandler onSelectItem, EventHandler onRemoveItem,
                            EventHandler onReorder, EventHandler onExpand,
                            EventHandler onCollapse, EventHandler onRename,
                            EventHandler onDelete, MutableState expanded,
                            EventHandler onToggle, EventHandler onPrimary, EventHandler onSecondary,
                            EventHandler onHover, EventHandler onFocus, EventHandler onBlur, MutableState dragging,
                            EventHandler onDrop, kotlin.jvm.functions.Function0 onDismiss, EventHandler onLongPress, EventHandler onScroll) {
        this.state = state;
        this.onClick = onClick;
        this.items = items;
        this.groups = groups;
        this.onSelect = onSelect;
        this.options = options;
        this.selected = selected;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onSelectItem = onSelectItem;
        this.onRemoveItem = onRemoveItem;
        this.onReorder = onReorder;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.onRename = onRename;
        this.onDelete = onDelete;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onHover = onHover;
        this.onFocus = onFocus;
        this.onBlur = onBlur;
        this.dragging = dragging;
        this.onDrop = onDrop;
        this.onDismiss = onDismiss;
        this.onLongPress = onLongPress;
        this.onScroll = onScroll;
    }

    @Override
    public final Object invoke(Object listScope, Object stateToSettings, Object composer, Object changed) {
        ListScope listScope2 = (ListScope)listScope;
        SettingsPage page = (SettingsPage)stateToSettings;
        Composer uc = (Composer)composer;
        ((Integer)changed).intValue();

        // Passes the 28 captured values in field declaration order, followed by the list scope,
        // the page and the composer last.
        ComposeExtractionExample.renderGroupedList(
                this.state,
                this.onClick,
                this.items,
                this.groups,
                this.onSelect,
                this.options,
                this.selected,
                this.minValue,
                this.maxValue,
                this.onSelectItem,
                this.onRemoveItem,
                this.onReorder,
                this.onExpand,
                this.onCollapse,
                this.onRename,
                this.onDelete,
                this.expanded,
                this.onToggle,
                this.onPrimary,
                this.onSecondary,
                this.onHover,
                this.onFocus,
                this.onBlur,
                this.dragging,
                this.onDrop,
                this.onDismiss,
                this.onLongPress,
                this.onScroll,
                listScope2,
                page,
                uc
        );
        // Always returns Unit, because the callback's result carries no data.
        return Unit.INSTANCE;
    }
}
