/*
 * Runs one of many callback bodies from a single Function1, chosen by the kind fixed at
 * construction, casting the three captures to the types that body expects and using the invoke
 * argument as its input. Kinds 18 to 28 delegate to private helpers, kinds 0 to 17 run inline, and
 * any other kind builds a text context menu. The bodies fill lazy lists and grids, react to
 * text-field edits, draws and key commands, build menus, and update library, filter, server and
 * layout state. A capture or argument of the wrong type fails with ClassCastException on invoke.
 * Kinds 1, 2, 3, 4, 5, 11 and 21 return a computed value, and the rest return Unit or throw.
 */
package app.chat

import android.app.RemoteAction
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.textclassifier.TextClassification
import app.browse.BrowseComposables
import app.browse.BrowseUiState
import app.browse.BrowseViewModel
import app.catalog.CatalogUiState
import app.catalog.CatalogViewModel
import app.catalogcontent.CatalogComposables
import app.conversation.ChatUiState
import app.conversation.ChatViewModel
import app.conversation.EmptyStateContent
import app.conversation.ItemCardContent
import app.conversation.StreamingIndicator
import app.details.DetailsUiState
import app.details.DetailsViewModel
import app.details.GridItemSpans
import app.feed.FeedUiState
import app.feed.FeedViewModel
import app.feed.LoadMoreItem
import app.keys.ItemKeys
import app.library.BookmarkEntry
import app.library.HistoryEntry
import app.library.LibraryData
import app.lists.ItemContentTypes
import app.lists.ItemRowContent
import app.menu.MenuLabels
import app.player.FilterWeight
import app.player.VideoFilterSettings
import app.presets.FilterPresets
import app.rows.MenuItemActions
import app.rows.RowItemContent
import app.rows.RowKeys
import app.settings.ScopedLauncher
import app.settings.SettingsViewModel
import com.elvarex.cloudstream3.Episode
import com.elvarex.cloudstream3.metaproviders.TraktProvider
import com.gallavex.belvirel.data.models.AnimeDetails
import com.gallavex.belvirel.data.models.LayoutConfig
import com.gallavex.belvirel.data.models.LayoutRow
import com.gallavex.belvirel.data.models.ServerInfo
import g1.g
import o1.f
import f3.c
import f3.d
import f3.e
import f3.f
import ok.a

/**
 * Single-method function object whose [kind] selects which UI callback body runs
 * for the three captured values.
 */
@Suppress("UNCHECKED_CAST")
class UiActionHandler(
    val kind: Int,
    val captureA: Any?,
    val captureB: Any?,
    val captureC: Any?
) : Function1<Any?, Any?> {

    /**
     * Picks exactly one of three bodies from the BrowseUiState in captureA's value. The loading
     * content is used only while loading with no items. The empty-state content is used when there
     * are no items and loading has stopped. Otherwise item content is built from ItemCardContent,
     * with count = items.size. Example: isLoading true with two items takes the item branch, so
     * the existing items are emitted instead of the loading content.
     */
    private fun buildBrowseGrid(receiver: Any?): Any? {
        val uiState = captureA as g1.w2<*>
        val viewModel = captureB as BrowseViewModel
        val onItemClick = captureC as Function1<Any?, Any?>
        val scope = receiver as f0.i_2
        if ((uiState.value as BrowseUiState).isLoading && (uiState.value as BrowseUiState).items.isEmpty()) {
            f0.i_2.p(scope, GridItemSpans(6), BrowseComposables.loadingContent, 5)
        } else if ((uiState.value as BrowseUiState).items.isEmpty()) {
            val span = GridItemSpans(7)
            val emptyContent = EmptyStateContent(9, viewModel)
            f0.i_2.p(scope, span, o1.e_2(968082999, emptyContent, true), 5)
        } else {
            val items = (uiState.value as BrowseUiState).items
            val count = items.size
            // count, contentTypes and content all come from one read of items, so the count and
            // both lookups agree on the same list.
            val contentTypes = ItemContentTypes(19, items)
            val content = ItemCardContent(items, onItemClick, 4)
            scope.q(count, null, contentTypes, o1.e_2(-1117249557, content, true))
        }
        // This is checked after the branches above, not instead of them. With items empty,
        // isLoading false and isLoadingMore true, both the empty-state content and the
        // loading-more content are emitted.
        if ((uiState.value as BrowseUiState).isLoadingMore) {
            f0.i_2.p(scope, GridItemSpans(8), BrowseComposables.loadingMoreContent, 5)
        }
        return Unit
    }

    /**
     * Walks menuState.a in order and adds one builder entry per o0.e_2 item, per o0.i_2 item that
     * can be shown, and per o0.g_2 item; entries of any other type are skipped. o0.e_2 items get a
     * MenuLabels(23) label, a MenuItemActions(20) action bound to menuHolder, and an icon only
     * when their c is non-zero. o0.i_2 items carry a TextClassification and are dropped entirely
     * below API 28 or when the captured Context is null.
     */
    private fun buildTextContextMenu(receiver: Any?): Any? {
        val menuState = captureA as o0.d_2
        val context = captureB as Context?
        val menuHolder = captureC as o0.h
        val builder = receiver as x.d_2
        val items = menuState.a
        // The size is read once before the loop and each element is then fetched by index. This
        // means a List is required: a Collection that is not a List passes the size cast and fails
        // on the first element.
        val count = (items as Collection<*>).size
        for (index in 0 until count) {
            val item = (items as List<*>)[index] as o0.b_2
            // Declared inside the loop, so every entry starts with no icon. Only the branches that
            // find an icon assign it, and an icon from an earlier entry cannot carry over.
            var icon: o1.e_2? = null
            if (item is o0.e_2) {
                val label = MenuLabels(23, item)
                if (item.c != 0) {
                    val iconContent = q0.i_2(0, item)
                    icon = o1.e_2(-1930700965, iconContent, true)
                }
                x.d_2.b(builder, label, icon, MenuItemActions(20, item, menuHolder), 6)
            } else if (item is o0.i_2) {
                // TextClassification.getActions and RemoteAction.shouldShowIcon, used below, need
                // the API level this gate covers. On older devices o0.i_2 items add nothing.
                if (Build.VERSION.SDK_INT >= 28) {
                    if (context != null) {
                        val actionIndex = item.c
                        val classification: TextClassification = item.b
                        // item.c chooses what the entry shows. A negative value uses the
                        // classification's own label and icon with a MenuItemActions(21) action on
                        // the context, while 0 or more indexes classification.actions. Example: c
                        // = -1 takes this branch; c = 2 takes the third RemoteAction; a c at or
                        // past the action count throws IndexOutOfBoundsException.
                        if (actionIndex < 0) {
                            val label = MenuLabels(24, classification)
                            val drawable: Drawable? = classification.icon
                            if (drawable != null) {
                                val iconContent = q0.i_2(1, drawable)
                                icon = o1.e_2(-1123224187, iconContent, true)
                            }
                            x.d_2.b(builder, label, icon, MenuItemActions(21, context, classification), 6)
                        } else {
                            val action = classification.actions[actionIndex] as RemoteAction
                            val isPrimary = actionIndex == 0
                            val label = MenuLabels(25, action)
                            // The action at index 0 gets an icon in every case; later actions get
                            // one only when RemoteAction.shouldShowIcon returns true. Example:
                            // index 0 shows its icon even if shouldShowIcon is false, index 1 only
                            // if it is true.
                            if (isPrimary || action.shouldShowIcon()) {
                                val iconContent = q0.i_2(2, action)
                                icon = o1.e_2(-1261173016, iconContent, true)
                            }
                            x.d_2.b(builder, label, icon, lo.h(5, action), 6)
                        }
                    }
                }
            } else if (item is o0.g_2) {
                // o0.g_2 entries carry no label, icon or action. They append x.b_2.b straight to
                // builder.a instead of going through x.d_2.b.
                builder.a.add(x.b_2.b)
            }
        }
        return Unit
    }

    /**
     * Mirrors buildBrowseGrid over CatalogUiState, with its own arguments: GridItemSpans 9, 10 and
     * 11, EmptyStateContent 10, ItemContentTypes 20 and ItemCardContent 5. The three-way loading,
     * empty and items choice and the separate loading-more check behave the same. A change to the
     * branch logic in one is not picked up by the other.
     */
    private fun buildCatalogGrid(receiver: Any?): Any? {
        val uiState = captureA as g1.w2<*>
        val viewModel = captureB as CatalogViewModel
        val onItemClick = captureC as Function1<Any?, Any?>
        val scope = receiver as f0.i_2
        if ((uiState.value as CatalogUiState).isLoading && (uiState.value as CatalogUiState).items.isEmpty()) {
            f0.i_2.p(scope, GridItemSpans(9), CatalogComposables.loadingContent, 5)
        } else if ((uiState.value as CatalogUiState).items.isEmpty()) {
            val span = GridItemSpans(10)
            val emptyContent = EmptyStateContent(10, viewModel)
            f0.i_2.p(scope, span, o1.e_2(-301450839, emptyContent, true), 5)
        } else {
            val items = (uiState.value as CatalogUiState).items
            val count = items.size
            val contentTypes = ItemContentTypes(20, items)
            val content = ItemCardContent(items, onItemClick, 5)
            scope.q(count, null, contentTypes, o1.e_2(-1117249557, content, true))
        }
        if ((uiState.value as CatalogUiState).isLoadingMore) {
            f0.i_2.p(scope, GridItemSpans(11), CatalogComposables.loadingMoreContent, 5)
        }
        return Unit
    }

    /**
     * Binds registry to key (captureB) in holder.s, after rejecting a key that registries.b
     * already reports, and first removes the same key from holder.r. The check comes before any
     * change, so a duplicate leaves holder.r and holder.s as they were. The returned d1.b_2 value
     * is built from holder, key and registry and handed back to the caller.
     */
    private fun registerSaveableEntry(receiver: Any?): Any? {
        val holder = captureA as r1.f
        val registry = captureC as r1.k
        val registries = holder.s
        val key = captureB
        if (registries.b(key)) {
            throw IllegalArgumentException("Key $key was used multiple times ")
        }
        holder.r.remove(key)
        registries.m(key, registry)
        return d1.b_2(3, holder, key, registry)
    }

    /**
     * The receiver is the cancellation cause and may be null. onCancel runs first. Next the
     * channel in holder.u is given the cause through j(cause, false). Only after that are leftover
     * elements taken out, each passed to onUndelivered with the same cause.
     */
    private fun cancelAndDrain(receiver: Any?): Any? {
        val onCancel = captureA as io.ktor.utils.io.i0_2
        val holder = captureB as fe.w_2
        val onUndelivered = captureC as r1.e_2
        val cause = receiver as Throwable?
        onCancel.invoke(cause)
        val channel = holder.u as qn.g_2
        channel.j(cause, false)
        // hand every element still buffered in the closed channel to the undelivered callback
        while (true) {
            // The loop has no other exit: it returns Unit the first time qn.o_2.a yields null. So
            // it runs once per element taken and one more time to stop.
            val element = qn.o_2.a(channel.a()) ?: return Unit
            onUndelivered.invoke(element, cause)
        }
    }

    /**
     * Looks up the preset for the given id and either applies it at once or parks it. A preset of
     * weight HEAVY or VERY_HEAVY only goes into pendingPreset, and onSettingsChange is not called.
     * Every other weight is applied by copying settings with the preset's filter, which leaves the
     * other fields as they were. Example: a VERY_HEAVY preset leaves settings unchanged and sets
     * pendingPreset; a lighter one calls onSettingsChange once.
     */
    private fun applyFilterPreset(receiver: Any?): Any? {
        val onSettingsChange = captureA as Function1<Any?, Any?>
        val settings = captureB as VideoFilterSettings
        val pendingPreset = captureC as g1.z0_2<Any?>
        val id = receiver as String
        val preset = FilterPresets.byId(id)
        val weight = preset.weight
        if (weight != FilterWeight.HEAVY && weight != FilterWeight.VERY_HEAVY) {
            onSettingsChange.invoke(settings.copy(filter = preset.filter))
        } else {
            // heavy presets are held back until confirmed
            pendingPreset.value = preset
        }
        return Unit
    }

    private fun adjustFilterLevel(receiver: Any?): Any? {
        val label = captureA as String
        val settings = captureB as VideoFilterSettings
        val onSettingsChange = captureC as Function1<Any?, Any?>
        // The Float argument is truncated toward zero, not rounded: 42.9f becomes 42 and -0.5f
        // becomes 0.
        val level = (receiver as Float).toInt()
        // label is matched case-sensitively against four names. Every other label, including a
        // lowercase "brightness", sets sharpness.
        val adjusted = when (label) {
            "Brightness" -> settings.copy(brightness = level)
            "Contrast" -> settings.copy(contrast = level)
            "Gamma" -> settings.copy(gamma = level)
            "Saturation" -> settings.copy(saturation = level)
            else -> settings.copy(sharpness = level)
        }
        // profile is set to "custom" on every call, so any single adjustment replaces the profile
        // name settings held. Example: label "Gamma" with 1.7f yields gamma = 1 and profile =
        // "custom" in one onSettingsChange call.
        onSettingsChange.invoke(adjusted.copy(profile = "custom"))
        return Unit
    }

    /**
     * The servers state takes the reordered list before any callback runs. Then the ids are
     * collected in the list's new order and passed to onOrderChange, and onDone.a() is called
     * last. Example: servers with ids x, y, z reordered to z, x, y send [z, x, y].
     */
    private fun reorderServers(receiver: Any?): Any? {
        val onOrderChange = captureA as Function1<Any?, Any?>
        val onDone = captureB as ok.a_2
        val servers = captureC as g1.z0_2<Any?>
        val newList = receiver as List<*>
        servers.value = newList
        val ids = ArrayList<Any?>(zj.o_2.r(newList, 10))
        for (info in newList as Iterable<ServerInfo>) {
            ids.add(info.id)
        }
        onOrderChange.invoke(ids)
        onDone.a()
        return Unit
    }

    /**
     * The rename callback receives the server's id, not the ServerInfo, plus the new text. editing
     * is cleared only after onRename returns, so an exception from it leaves editing true.
     */
    private fun renameServer(receiver: Any?): Any? {
        val onRename = captureA as Function2<Any?, Any?, Any?>
        val server = captureB as ServerInfo
        val editing = captureC as g1.z0_2<Any?>
        val newLabel = receiver as String
        onRename.invoke(server.id, newLabel)
        editing.value = false
        return Unit
    }

    /**
     * The new LayoutConfig is computed from the current one with only row.id's visibility changed,
     * then stored back into layout. That stored value is what saveLayoutConfig receives, so the
     * state and the saved config match.
     */
    private fun setRowVisible(receiver: Any?): Any? {
        val row = captureA as LayoutRow
        val viewModel = captureB as SettingsViewModel
        val layout = captureC as g1.z0_2<Any?>
        val visible = receiver as Boolean
        layout.value = (layout.value as LayoutConfig).setVisible(row.id, visible)
        viewModel.saveLayoutConfig(layout.value as LayoutConfig)
        return Unit
    }

    /**
     * Acts only when manager.k() is true, manager.n()'s text is non-empty, and both manager.d and
     * its d() are non-null. In that case selectionHandler.j gets the current value, the position
     * from change.c, false, and the captured coordinates, and only then are change.a() called and
     * consumed.r set to true. Otherwise both are left untouched, so this never resets consumed to
     * false.
     */
    private fun handleSelectionTap(receiver: Any?): Any? {
        val selectionHandler = captureA as b6.e_2
        val coordinates = captureB as u6.c_2
        val consumed = captureC as kotlin.jvm.internal.t_2
        val change = receiver as o2.u_2
        val position = change.c
        val manager = selectionHandler.u as w0.p0_2
        var handled = false
        if (manager.k() && manager.n().a.s.length != 0) {
            val fieldState = manager.d
            if (fieldState != null && fieldState.d() != null) {
                selectionHandler.j(manager.n(), position, false, coordinates)
                handled = true
            }
        }
        if (handled) {
            change.a()
            consumed.r = true
        }
        return Unit
    }

    /**
     * kind is a val, so each instance runs the same branch on every call. Any kind outside 0 to
     * 28, including a negative one, falls through to the else branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Adds one file's size to a running total and increments a running count, both kept in
        // captured holders so repeated calls accumulate. A file whose metadata or metadata size
        // (d) is null adds 0 but is still counted. Example: calls for files of size 10, unknown
        // and 5 add 15 to totalSize.r and 3 to fileCount.r.
        0 -> {
            var size = 0L
            val totalSize = captureA as kotlin.jvm.internal.x_2
            val fileSystemHolder = captureB as a8.j_2
            val fileCount = captureC as kotlin.jvm.internal.w_2
            val filePath = p1 as hp.y_2
            val previous = totalSize.r
            val metadata = (fileSystemHolder.s as hp.v_2).r(filePath)
            if (metadata != null) {
                val metadataSize = metadata.d
                if (metadataSize != null) {
                    size = metadataSize
                }
            }
            totalSize.r = previous + size
            fileCount.r++
            Unit
        }

        // Returns a copy of the LibraryData passed in. First every bookmark matching both sourceId
        // and itemId is filtered out, then the new list is built from the kept entries and entry
        // through zj.n_2.d0. A bookmark with the same itemId but another sourceId is kept.
        // Example: bookmarks (s1,i1) and (s2,i1) with sourceId s1 and itemId i1 keep only (s2,i1)
        // before d0 is applied with entry.
        1 -> {
            val entry = captureA as BookmarkEntry
            val sourceId = captureB as String
            val itemId = captureC as String
            val current = p1 as LibraryData
            val kept = ArrayList<Any?>()
            for (item in current.bookmarks) {
                val bookmark = item as BookmarkEntry
                if (bookmark.sourceId == sourceId && bookmark.itemId == itemId) {
                    continue
                }
                kept.add(item)
            }
            current.copy(bookmarks = zj.n_2.d0(kept, entry))
        }

        // Same filtering as kind 1, but over history with HistoryEntry. Matching sourceId and
        // itemId pairs are dropped from history, and bookmarks pass through the copy unchanged.
        2 -> {
            val entry = captureA as HistoryEntry
            val sourceId = captureB as String
            val itemId = captureC as String
            val current = p1 as LibraryData
            val kept = ArrayList<Any?>()
            for (item in current.history) {
                val historyEntry = item as HistoryEntry
                if (historyEntry.sourceId == sourceId && historyEntry.itemId == itemId) {
                    continue
                }
                kept.add(item)
            }
            current.copy(history = zj.n_2.d0(kept, entry))
        }

        // Hands the three captures and the Episode argument straight to TraktProvider.b and
        // returns its result.
        3 -> TraktProvider.b(
            captureA as TraktProvider.TraktEpisode,
            captureB as TraktProvider,
            captureC as kotlin.jvm.internal.y_2,
            p1 as Episode
        )

        // Each call creates a fresh kotlin.jvm.internal.y_2 holder and gives it, with effect and
        // callback, to a new e5.b_2 observer, which is then passed to owner.i().a. The result is a
        // d1.b_2 built from owner, observer and holder, so the observer and the returned value
        // share one holder per call.
        4 -> {
            val owner = captureA as androidx.lifecycle.v_2
            val effect = captureB as e5.d_2
            val callback = captureC as Function1<Any?, Any?>
            val holder = kotlin.jvm.internal.y_2(0)
            val observer = e5.b_2(effect, holder, callback)
            owner.i().a(observer)
            d1.b_2(owner, observer, holder)
        }

        // entry is added to entries before the return value is built, so the d1.b_2 result is made
        // from a collection that already contains it.
        5 -> {
            val entries = captureA as s1.o_2
            val entry = captureB as e8.j_2
            val owner = captureC as f8.o_2
            entries.add(entry)
            d1.b_2(2, owner, entry, entries)
        }

        // The new text goes into inputText on every call. The error check reads the ChatUiState
        // captured when this object was made, while the update copies viewModel.currentState(). So
        // the error is cleared only when that captured snapshot had one.
        6 -> {
            val state = captureA as ChatUiState
            val viewModel = captureB as ChatViewModel
            val inputText = captureC as g1.z0_2<Any?>
            val text = p1 as String
            inputText.value = text
            if (state.error != null) {
                viewModel.updateState(viewModel.currentState().copy(error = null))
            }
            Unit
        }

        // Builds the chat list in three parts. An empty-state item is added only when there are no
        // messages and nothing is streaming. Then comes one item per message, and a trailing item
        // keyed "streaming" while isStreaming is set. Example: no messages but streaming gives
        // only the indicator; two messages and not streaming give just the two message items.
        7 -> {
            val state = captureA as ChatUiState
            val viewModel = captureB as ChatViewModel
            val onAction = captureC as Function1<Any?, Any?>
            val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
            val messages = state.messages
            val isStreaming = state.isStreaming
            if (messages.isEmpty() && !isStreaming) {
                val emptyContent = EmptyStateContent(0, viewModel)
                e0.i_2.p(scope, null, o1.e_2(-131193768, emptyContent, true), 3)
            }
            val keyOf = f3.e0_2(24)
            val count = messages.size
            val keys = ItemKeys(2, keyOf, messages)
            val contentTypes = ItemContentTypes(2, messages)
            val content = ItemCardContent(messages, onAction, 0)
            scope.q(count, keys, contentTypes, o1.e_2(802480018, content, true))
            if (isStreaming) {
                val indicator = StreamingIndicator(state, 0)
                e0.i_2.p(scope, "streaming", o1.e_2(-2024423935, indicator, true), 2)
            }
            Unit
        }

        // uiState.value is read separately for the items and for hasMore. The load-more item is
        // added after the feed rows only when hasMore is true, and it receives uiState itself, not
        // the list.
        8 -> {
            val uiState = captureA as g1.z0_2<Any?>
            val viewModel = captureB as FeedViewModel
            val uriHandler = captureC as v2.t0_2
            val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
            val items = (uiState.value as FeedUiState).items
            val keyOf = f3.e0_2(28)
            val count = items.size
            val keys = ItemKeys(5, keyOf, items)
            val contentTypes = ItemContentTypes(3, items)
            val content = ItemRowContent(items, viewModel, uriHandler, 1)
            scope.q(count, keys, contentTypes, o1.e_2(802480018, content, true))
            if ((uiState.value as FeedUiState).hasMore) {
                val loadMore = LoadMoreItem(viewModel, uiState, 0)
                e0.i_2.p(scope, null, o1.e_2(-1338459453, loadMore, true), 3)
            }
            Unit
        }

        // fieldValue takes every new value, but onTextChange runs only when the new text (a.s)
        // differs from the last text seen; lastText is updated either way. A null lastText never
        // equals a String, so the first value is reported. Example: going from "ab" to another
        // value whose text is "ab" stores it without calling onTextChange.
        9 -> {
            val onTextChange = captureA as Function1<Any?, Any?>
            val fieldValue = captureB as g1.z0_2<Any?>
            val lastText = captureC as g1.z0_2<Any?>
            val newValue = p1 as k3.w_2
            fieldValue.value = newValue
            val unchanged = (lastText.value as String?) == newValue.a.s
            val annotated = newValue.a
            lastText.value = annotated.s
            if (!unchanged) {
                onTextChange.invoke(annotated.s)
            }
            Unit
        }

        // Runs only when fieldState.d() has a layout result: it paints one highlight, clips when
        // needed, then draws the text. At most one range is highlighted: the selection if
        // f3.n0_2.c is false for it, else the deletion preview, else the composition. The chosen
        // range's ends are mapped through offsetMapping.t, and nothing is painted when both ends
        // map to the same offset.
        10 -> {
            val fieldState = captureA as l0.w0_2
            val composition = (captureB as k3.w_2).b
            val offsetMapping = captureC as k3.p_2
            val drawScope = p1 as d2.d_2
            val layoutResult = fieldState.d()
            if (layoutResult != null) {
                val canvas = drawScope.j0().v()
                val selection = (fieldState.A.value as f3.n0_2).a
                val deletionPreview = (fieldState.B.value as f3.n0_2).a
                val textLayout = layoutResult.a
                val layoutInput = textLayout.a
                val multiParagraph = textLayout.b
                val highlightPaint = fieldState.y
                val highlightColor = fieldState.z
                // The selection and the composition both use the field's highlightColor. Only the
                // deletion preview below derives its own colour.
                if (!f3.n0_2.c(selection)) {
                    highlightPaint.e(highlightColor)
                    val start = offsetMapping.t(f3.n0_2.f(selection))
                    val end = offsetMapping.t(f3.n0_2.e(selection))
                    if (start != end) {
                        canvas.f(textLayout.h(start, end), highlightPaint)
                    }
                } else if (!f3.n0_2.c(deletionPreview)) {
                    val colorValue = layoutInput.b.b()
                    var textColor: androidx.compose.ui.graphics.Color? = b2.w_2(colorValue)
                    // A colorValue equal to 16 leaves textColor null, so baseColor falls back to
                    // b2.w_2.b. Any other value is used as the text colour.
                    if (colorValue == 16L) {
                        textColor = null
                    }
                    val baseColor = if (textColor != null) textColor.a else b2.w_2.b
                    // the deletion preview is drawn in the text colour at 20% alpha
                    highlightPaint.e(b2.w_2.c(b2.w_2.e(baseColor) * 0.2f, baseColor))
                    val start = offsetMapping.t(f3.n0_2.f(deletionPreview))
                    val end = offsetMapping.t(f3.n0_2.e(deletionPreview))
                    if (start != end) {
                        canvas.f(textLayout.h(start, end), highlightPaint)
                    }
                } else if (!f3.n0_2.c(composition)) {
                    highlightPaint.e(highlightColor)
                    val start = offsetMapping.t(f3.n0_2.f(composition))
                    val end = offsetMapping.t(f3.n0_2.e(composition))
                    if (start != end) {
                        canvas.f(textLayout.h(start, end), highlightPaint)
                    }
                }
                // layoutSize packs two ints in one Long: width in the high 32 bits and height in
                // the low 32. Example: 0x0000012C000000C8 gives width 300 and height 200.
                val layoutSize = textLayout.c
                val width = (layoutSize shr 32).toInt()
                val height = (layoutSize and 0xffffffffL).toInt()
                // clip when the text overflows its layout box, unless overflow is visible
                val clip = (width < multiParagraph.d || multiParagraph.c || height < multiParagraph.e) &&
                    layoutInput.f != 3
                if (clip) {
                    // bounds is built from 0L and a Long holding the raw Float bits of width in
                    // the high half and height in the low half, packed the same way as layoutSize.
                    val bounds = kd.b_2.d(
                        0L,
                        (java.lang.Float.floatToRawIntBits(width.toFloat()).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(height.toFloat()).toLong() and 0xffffffffL)
                    )
                    // canvas.h() is paired with canvas.r() in the finally block below. Both run
                    // only when clip is true, so they stay balanced.
                    canvas.h()
                    b2.u_2.n(canvas, bounds)
                }
                val spanStyle = layoutInput.b.a
                val decoration = spanStyle.m
                val foreground = spanStyle.a
                // Missing decoration, shadow and draw style fall back to q3.l_2.b, b2.s0_2.d and
                // d2.g_2.a, so the draw calls get non-null values.
                val textDecoration = decoration ?: q3.l_2.b
                val shadowValue = spanStyle.n
                val shadow = shadowValue ?: b2.s0_2.d
                val drawStyleValue = spanStyle.p
                val drawStyle = drawStyleValue ?: d2.g_2.a
                try {
                    val brush = foreground.c()
                    val unspecified = q3.n_2.a
                    // A foreground with a brush is drawn through f3.o_2.j, with alpha from
                    // foreground.a(), or 1.0f when foreground is q3.n_2.a. Otherwise f3.o_2.i
                    // draws with one colour from foreground.b(), falling back to b2.w_2.b in that
                    // same case.
                    if (brush != null) {
                        f3.o_2.j(
                            multiParagraph,
                            canvas,
                            brush,
                            if (foreground !== unspecified) foreground.a() else 1.0f,
                            shadow,
                            textDecoration,
                            drawStyle
                        )
                    } else {
                        val color = if (foreground !== unspecified) foreground.b() else b2.w_2.b
                        f3.o_2.i(multiParagraph, canvas, color, shadow, textDecoration, drawStyle)
                    }
                } finally {
                    // Runs even when drawing throws, so a canvas.h() made for clipping is matched
                    // before the exception leaves.
                    if (clip) {
                        canvas.r()
                    }
                }
            }
            Unit
        }

        // Called once per range in sequence, with previousMatched carrying over between calls. A
        // range is replaced only when three things hold: the range just before it equalled target,
        // it holds an f3.g0_2, and its start and end equal target's. The replacement keeps start
        // and end and uses style, or a default-argument g0_2 when style is null. Example: ranges
        // target then R, where R is a g0_2 on the same bounds, give target then R restyled; the
        // same R with no target before it is returned as is.
        11 -> {
            val previousMatched = captureA as kotlin.jvm.internal.t_2
            val target = captureB as f3.e_2
            val style = captureC as f3.g0_2?
            val range = p1 as f3.e_2
            val result: f3.e_2
            if (previousMatched.r) {
                val item = range.a
                val end = range.c
                val start = range.b
                result = if (item is f3.g0_2 && start == target.b && end == target.c) {
                    f3.e_2(
                        start,
                        end,
                        style ?: f3.g0_2(
                            0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                            null, null, 65535
                        )
                    )
                } else {
                    range
                }
            } else {
                result = range
            }
            // Updated after the result is chosen, so it describes this range for the next call.
            // Because each call both reads and overwrites it, the result depends on call order.
            previousMatched.r = target == range
            result
        }

        // The session is read from sessionRef before the commands are applied. The new value from
        // editProcessor.C0 goes to that session first, when there is one, and then to
        // onValueChange. With a null session only onValueChange runs.
        12 -> {
            val editProcessor = captureA as gc.n_2
            val onValueChange = captureB as Function1<Any?, Any?>
            val sessionRef = captureC as kotlin.jvm.internal.y_2
            val commands = p1 as List<*>
            val session = sessionRef.r as k3.b0_2?
            val newValue = editProcessor.C0(commands)
            session?.a(null, newValue)
            onValueChange.invoke(newValue)
            Unit
        }

        // Performs one key command, chosen by command.ordinal, on selection; keyInput is used for
        // commands that send edits, undo and redo. Ordinals 12 and 48 do nothing, and any other
        // ordinal past 47 throws a3.e_2. restoredValue is set only by undo (46) and redo (47).
        13 -> {
            val command = captureA as l0.p0_2
            val keyInput = captureB as l0.i1_2
            val handled = captureC as kotlin.jvm.internal.t_2
            val selection = p1 as w0.h0_2
            var restoredValue: k3.w_2? = null
            when (command.ordinal) {
                // Clears e.a. For non-empty text it calls i() when f3.n0_2.c holds for
                // selection.f; otherwise the caret collapses to f3.n0_2.f(f) when f() is true and
                // to f3.n0_2.e(f) when not. Ordinal 1 is the same with m() and the two ends
                // swapped.
                0 -> {
                    selection.e.a = null
                    if (selection.g.s.length > 0) {
                        if (f3.n0_2.c(selection.f)) {
                            selection.i()
                        } else if (selection.f()) {
                            val start = f3.n0_2.f(selection.f)
                            selection.q(start, start)
                        } else {
                            val end = f3.n0_2.e(selection.f)
                            selection.q(end, end)
                        }
                    }
                }
                1 -> {
                    selection.e.a = null
                    if (selection.g.s.length > 0) {
                        if (f3.n0_2.c(selection.f)) {
                            selection.m()
                        } else if (selection.f()) {
                            val end = f3.n0_2.e(selection.f)
                            selection.q(end, end)
                        } else {
                            val start = f3.n0_2.f(selection.f)
                            selection.q(start, start)
                        }
                    }
                }
                // For non-empty text the caret moves to selection.d() when f() is true and to
                // selection.e() otherwise; a null offset leaves the selection as it is. Ordinal 3
                // swaps d() and e().
                2 -> {
                    val pending = selection.e
                    pending.a = null
                    val text = selection.g.s
                    if (text.length > 0) {
                        if (selection.f()) {
                            pending.a = null
                            if (text.length > 0) {
                                val offset = selection.d()
                                if (offset != null) {
                                    val value = offset.toInt()
                                    selection.q(value, value)
                                }
                            }
                        } else {
                            pending.a = null
                            if (text.length > 0) {
                                val offset = selection.e()
                                if (offset != null) {
                                    val value = offset.toInt()
                                    selection.q(value, value)
                                }
                            }
                        }
                    }
                }
                3 -> {
                    val pending = selection.e
                    pending.a = null
                    val text = selection.g.s
                    if (text.length > 0) {
                        if (selection.f()) {
                            pending.a = null
                            if (text.length > 0) {
                                val offset = selection.e()
                                if (offset != null) {
                                    val value = offset.toInt()
                                    selection.q(value, value)
                                }
                            }
                        } else {
                            pending.a = null
                            if (text.length > 0) {
                                val offset = selection.d()
                                if (offset != null) {
                                    val value = offset.toInt()
                                    selection.q(value, value)
                                }
                            }
                        }
                    }
                }
                // Ordinals 4 to 7 call one selection method each, with no length check and no
                // clearing of e.a.
                4 -> selection.j()
                5 -> selection.l()
                6 -> selection.o()
                7 -> selection.n()
                // Ordinals 8 and 9 choose between o() and n() by f(), in opposite orders. Both
                // first clear e.a and act only on non-empty text.
                8 -> {
                    selection.e.a = null
                    if (selection.g.s.length > 0) {
                        if (selection.f()) {
                            selection.o()
                        } else {
                            selection.n()
                        }
                    }
                }
                9 -> {
                    selection.e.a = null
                    if (selection.g.s.length > 0) {
                        if (selection.f()) {
                            selection.n()
                        } else {
                            selection.o()
                        }
                    }
                }
                // Ordinals 10 and 11 move the caret to g(layout, -1) or g(layout, 1) and need a
                // non-null selection.c. Ordinals 13 and 14 do the same with h over selection.i.
                // None of them clears e.a.
                10 -> {
                    if (selection.g.s.length > 0) {
                        val layout = selection.c
                        if (layout != null) {
                            val offset = selection.g(layout, -1)
                            selection.q(offset, offset)
                        }
                    }
                }
                11 -> {
                    if (selection.g.s.length > 0) {
                        val layout = selection.c
                        if (layout != null) {
                            val offset = selection.g(layout, 1)
                            selection.q(offset, offset)
                        }
                    }
                }
                // No-ops: the value and keyInput are left alone and the branch yields Unit.
                12, 48 -> {
                }
                13 -> {
                    if (selection.g.s.length > 0) {
                        val layoutProxy = selection.i
                        if (layoutProxy != null) {
                            val offset = selection.h(layoutProxy, -1)
                            selection.q(offset, offset)
                        }
                    }
                }
                14 -> {
                    if (selection.g.s.length > 0) {
                        val layoutProxy = selection.i
                        if (layoutProxy != null) {
                            val offset = selection.h(layoutProxy, 1)
                            selection.q(offset, offset)
                        }
                    }
                }
                // Ordinal 15 collapses the caret to offset 0 and 16 to the text length, both after
                // clearing e.a and only for non-empty text. Example: "hello" with ordinal 16 gives
                // q(5, 5).
                15 -> {
                    selection.e.a = null
                    if (selection.g.s.length > 0) {
                        selection.q(0, 0)
                    }
                }
                16 -> {
                    selection.e.a = null
                    val text = selection.g
                    if (text.s.length > 0) {
                        val length = text.s.length
                        selection.q(length, length)
                    }
                }
                // Ordinals 17 to 19 act on keyInput.b directly, without touching selection.
                17 -> keyInput.b.d(false)
                18 -> keyInput.b.p()
                19 -> keyInput.b.f()
                // Ordinals 20 to 25 ask selection.a for commands from jo.g_2 with arguments 17 to
                // 22 in order. The commands are sent through keyInput.a only when the result is
                // non-null.
                20 -> {
                    val commands = selection.a(jo.g_2(17))
                    if (commands != null) {
                        keyInput.a(commands)
                    }
                }
                21 -> {
                    val commands = selection.a(jo.g_2(18))
                    if (commands != null) {
                        keyInput.a(commands)
                    }
                }
                22 -> {
                    val commands = selection.a(jo.g_2(19))
                    if (commands != null) {
                        keyInput.a(commands)
                    }
                }
                23 -> {
                    val commands = selection.a(jo.g_2(20))
                    if (commands != null) {
                        keyInput.a(commands)
                    }
                }
                24 -> {
                    val commands = selection.a(jo.g_2(21))
                    if (commands != null) {
                        keyInput.a(commands)
                    }
                }
                25 -> {
                    val commands = selection.a(jo.g_2(22))
                    if (commands != null) {
                        keyInput.a(commands)
                    }
                }
                // Selects the whole text as q(0, length), e.g. q(0, 5) for "hello", after clearing
                // e.a.
                26 -> {
                    selection.e.a = null
                    val text = selection.g
                    if (text.s.length > 0) {
                        selection.q(0, text.s.length)
                    }
                }
                // Ordinals 27 to 42 repeat earlier ordinals and then call selection.p(): 27 and 28
                // call i() and m(), 29 to 32 match 10, 11, 13 and 14, 33 and 34 match 15 and 16,
                // 35 matches 3, and 36 matches 2. 37 to 40 match 4 to 7, and 41 and 42 match 8 and
                // 9. Unlike 0 and 1, ordinals 27 and 28 skip the empty-text check and the clearing
                // of e.a.
                27 -> {
                    selection.i()
                    selection.p()
                }
                28 -> {
                    selection.m()
                    selection.p()
                }
                29 -> {
                    if (selection.g.s.length > 0) {
                        val layout = selection.c
                        if (layout != null) {
                            val offset = selection.g(layout, -1)
                            selection.q(offset, offset)
                        }
                    }
                    selection.p()
                }
                30 -> {
                    if (selection.g.s.length > 0) {
                        val layout = selection.c
                        if (layout != null) {
                            val offset = selection.g(layout, 1)
                            selection.q(offset, offset)
                        }
                    }
                    selection.p()
                }
                31 -> {
                    if (selection.g.s.length > 0) {
                        val layoutProxy = selection.i
                        if (layoutProxy != null) {
                            val offset = selection.h(layoutProxy, -1)
                            selection.q(offset, offset)
                        }
                    }
                    selection.p()
                }
                32 -> {
                    if (selection.g.s.length > 0) {
                        val layoutProxy = selection.i
                        if (layoutProxy != null) {
                            val offset = selection.h(layoutProxy, 1)
                            selection.q(offset, offset)
                        }
                    }
                    selection.p()
                }
                33 -> {
                    selection.e.a = null
                    if (selection.g.s.length > 0) {
                        selection.q(0, 0)
                    }
                    selection.p()
                }
                34 -> {
                    selection.e.a = null
                    val text = selection.g
                    if (text.s.length > 0) {
                        val length = text.s.length
                        selection.q(length, length)
                    }
                    selection.p()
                }
                35 -> {
                    val pending = selection.e
                    pending.a = null
                    val text = selection.g.s
                    if (text.length > 0) {
                        if (selection.f()) {
                            pending.a = null
                            if (text.length > 0) {
                                val offset = selection.e()
                                if (offset != null) {
                                    val value = offset.toInt()
                                    selection.q(value, value)
                                }
                            }
                        } else {
                            pending.a = null
                            if (text.length > 0) {
                                val offset = selection.d()
                                if (offset != null) {
                                    val value = offset.toInt()
                                    selection.q(value, value)
                                }
                            }
                        }
                    }
                    selection.p()
                }
                36 -> {
                    val pending = selection.e
                    pending.a = null
                    val text = selection.g.s
                    if (text.length > 0) {
                        if (selection.f()) {
                            pending.a = null
                            if (text.length > 0) {
                                val offset = selection.d()
                                if (offset != null) {
                                    val value = offset.toInt()
                                    selection.q(value, value)
                                }
                            }
                        } else {
                            pending.a = null
                            if (text.length > 0) {
                                val offset = selection.e()
                                if (offset != null) {
                                    val value = offset.toInt()
                                    selection.q(value, value)
                                }
                            }
                        }
                    }
                    selection.p()
                }
                37 -> {
                    selection.j()
                    selection.p()
                }
                38 -> {
                    selection.l()
                    selection.p()
                }
                39 -> {
                    selection.o()
                    selection.p()
                }
                40 -> {
                    selection.n()
                    selection.p()
                }
                41 -> {
                    selection.e.a = null
                    if (selection.g.s.length > 0) {
                        if (selection.f()) {
                            selection.o()
                        } else {
                            selection.n()
                        }
                    }
                    selection.p()
                }
                42 -> {
                    selection.e.a = null
                    if (selection.g.s.length > 0) {
                        if (selection.f()) {
                            selection.n()
                        } else {
                            selection.o()
                        }
                    }
                    selection.p()
                }
                43 -> {
                    selection.e.a = null
                    if (selection.g.s.length > 0) {
                        // Keeps only the low 32 bits of selection.f as the caret offset. Example:
                        // f = 0x0000000300000009 gives q(9, 9).
                        val end = (selection.f and 0xffffffffL).toInt()
                        selection.q(end, end)
                    }
                }
                // When keyInput.e is false, a newline is sent as an edit through keyInput.a. When
                // it is true, no text is inserted and handled.r takes the result of
                // fieldState.s.r.b for keyInput.l. Ordinal 45 does the same with a tab, but sets
                // handled.r to false when e is true.
                44 -> {
                    if (!keyInput.e) {
                        keyInput.a(z0.n_2.j(k3.a_2("\n", 1)))
                    } else {
                        val fieldState = keyInput.a.x
                        val imeAction = keyInput.l
                        handled.r = fieldState.s.r.b(imeAction)
                    }
                }
                45 -> {
                    if (!keyInput.e) {
                        keyInput.a(z0.n_2.j(k3.a_2("\t", 1)))
                    } else {
                        handled.r = false
                    }
                }
                46 -> {
                    // undo: snapshot the current value, then step back one entry
                    val undoManager = keyInput.h
                    undoManager?.a(k3.w_2.a(selection.h, selection.g, selection.f, 4))
                    val manager = keyInput.h
                    if (manager != null) {
                        // manager.a is the top undo entry and its s is the entry below it. With
                        // nothing below, undo stops here, restoredValue stays null and keyInput.k
                        // is not called.
                        val top = manager.a
                        if (top != null) {
                            val previous = top.s as gc.n_2?
                            if (previous != null) {
                                manager.a = previous
                                // manager.c drops by the length of the text being undone, then
                                // that value is pushed onto the redo chain in manager.b. Example:
                                // top text "abc" over "ab" with c = 5 leaves "ab" on top, c = 2
                                // and "abc" on the redo chain, and keyInput.k receives the "ab"
                                // value.
                                manager.c -= (top.t as k3.w_2).a.s.length
                                val undone = top.t as k3.w_2
                                val redoStack = manager.b
                                manager.b = gc.n_2(24, redoStack, undone, false)
                                restoredValue = previous.t as k3.w_2
                            }
                        }
                        if (restoredValue != null) {
                            keyInput.k.invoke(restoredValue)
                        }
                    }
                }
                47 -> {
                    // redo: move the newest redo entry back onto the undo stack
                    val manager = keyInput.h
                    if (manager != null) {
                        val redoTop = manager.b
                        if (redoTop != null) {
                            // The redo top is popped by moving manager.b to its s. Its value is
                            // then pushed onto the undo chain and manager.c grows by its text
                            // length, and the same value goes to keyInput.k. Example: redoing
                            // "abc" with c = 2 gives c = 5.
                            manager.b = redoTop.s as gc.n_2?
                            val redone = redoTop.t as k3.w_2
                            val undoStack = manager.a
                            manager.a = gc.n_2(24, undoStack, redone, false)
                            val storedLength = manager.c
                            manager.c = redone.a.s.length + storedLength
                            restoredValue = redoTop.t as k3.w_2
                        }
                        if (restoredValue != null) {
                            keyInput.k.invoke(restoredValue)
                        }
                    }
                }
                else -> throw a3.e_2(false)
            }
            Unit
        }

        // zj.n_2.m0 is given uiState.items and EntryComparator(17). Count, content types and row
        // content all use the list it returns, so they share one order.
        14 -> {
            val uiState = captureA as DetailsUiState
            val details = captureB as AnimeDetails
            val onClick = captureC as Function1<Any?, Any?>
            val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
            val sorted = zj.n_2.m0(uiState.items, EntryComparator(17))
            val count = sorted.size
            val contentTypes = ItemContentTypes(18, sorted)
            val content = ItemRowContent(sorted, details, onClick, 3)
            scope.q(count, null, contentTypes, o1.e_2(802480018, content, true))
            Unit
        }

        // expanded follows the Boolean on every call. viewModel.load() runs only when expanding
        // while the details state holds no items, so collapsing does not load. Example: true with
        // an empty list loads; true with items already present does not.
        15 -> {
            val viewModel = captureA as DetailsViewModel
            val expanded = captureB as g1.z0_2<Any?>
            val uiState = captureC as g1.z0_2<Any?>
            val value = p1 as Boolean
            expanded.value = value
            if (value && (uiState.value as DetailsUiState).items.isEmpty()) {
                viewModel.load()
            }
            Unit
        }

        // The list here is the one captured when this object was made, keyed through RowKeys(24).
        // Showing a different list takes a new handler, unlike kind 17, which reads its state on
        // each call.
        16 -> {
            val items = captureA as List<*>
            val selected = captureB as g1.z0_2<Any?>
            val highlighted = captureC as g1.z0_2<Any?>
            val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
            val keyOf = RowKeys(24)
            val count = items.size
            val keys = ItemKeys(17, keyOf, items)
            val contentTypes = ItemContentTypes(13, items)
            val content = ItemRowContent(items, selected, highlighted, 2)
            scope.q(count, keys, contentTypes, o1.e_2(802480018, content, true))
            Unit
        }

        // Only the count comes from items.value at invoke time. RowItemContent gets the items
        // state, selectedIndex and highlighted themselves rather than the list.
        17 -> {
            val items = captureA as g1.z0_2<Any?>
            val selectedIndex = captureB as g1.f1_2
            val highlighted = captureC as g1.z0_2<Any?>
            val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
            val count = (items.value as List<*>).size
            val content = RowItemContent(items, selectedIndex, highlighted)
            e0.i_2.r(scope, count, o1.e_2(1957201052, content, true))
            Unit
        }

        // Kinds 18 to 28 delegate to the private helpers, passing the invoke argument as their
        // receiver.
        18 -> buildBrowseGrid(p1)
        19 -> buildTextContextMenu(p1)
        20 -> buildCatalogGrid(p1)
        21 -> registerSaveableEntry(p1)
        22 -> cancelAndDrain(p1)
        23 -> applyFilterPreset(p1)
        24 -> adjustFilterLevel(p1)
        25 -> reorderServers(p1)
        26 -> renameServer(p1)
        27 -> setRowVisible(p1)
        28 -> handleSelectionTap(p1)

        else -> {
            // Builds the text field's context menu between two additions of o0.g_2.b. The cut,
            // copy, paste, select all and autofill entries are added in that order, each only when
            // its own condition holds. Every action object is built before its condition is
            // checked, so it exists even when its entry is left out. Labels come from
            // android.R.string.cut, copy, paste and selectAll, and icons from the matching
            // android.R.attr action-mode drawables.
            val manager = captureA as w0.p0_2
            val scope = captureB as on.b0_2
            val context = captureC as Context
            val builder = p1 as n0.a_2
            val menuItems = builder.a
            val divider = o0.g_2.b
            menuItems.a(divider)

            // Cut needs four things: f3.n0_2.c false for the current selection, manager.j(),
            // manager.f not a k3.q_2, and a non-null manager.h. Copy drops only the j()
            // requirement.
            val canCut = !f3.n0_2.c(manager.n().b) && manager.j() && manager.f !is k3.q_2 && manager.h != null
            val cutLauncher = ScopedLauncher(scope, w0.j0_2(manager, null, 1))
            val cutResources: Resources = context.resources
            val cutAction = w.r_2(3, cutLauncher, null)
            if (canCut) {
                val label = cutResources.getString(android.R.string.cut)
                menuItems.a(o0.e_2(o0.f.a, label, android.R.attr.actionModeCutDrawable, cutAction))
            }

            val canCopy = !f3.n0_2.c(manager.n().b) && manager.f !is k3.q_2 && manager.h != null
            val copyLauncher = ScopedLauncher(scope, w0.j0_2(manager, null, 2))
            val copyResources: Resources = context.resources
            val copyAction = w.r_2(3, copyLauncher, null)
            if (canCopy) {
                val label = copyResources.getString(android.R.string.copy)
                menuItems.a(o0.e_2(o0.f.b, label, android.R.attr.actionModeCopyDrawable, copyAction))
            }

            // Paste does not look at the selection. It needs manager.j(), a true manager.x value
            // and a non-null manager.h.
            val canPaste = manager.j() && (manager.x.value as Boolean) && manager.h != null
            val pasteLauncher = ScopedLauncher(scope, w0.j0_2(manager, null, 3))
            val pasteResources: Resources = context.resources
            val pasteAction = w.r_2(3, pasteLauncher, null)
            if (canPaste) {
                val label = pasteResources.getString(android.R.string.paste)
                menuItems.a(o0.e_2(o0.f.c, label, android.R.attr.actionModePasteDrawable, pasteAction))
            }

            // Select all is offered unless f3.n0_2.d of the selection equals the text length.
            // Example: on a 10-character text, d giving 10 leaves the entry out, while d giving 4
            // shows it.
            val canSelectAll = f3.n0_2.d(manager.n().b) != manager.n().a.s.length
            val selectAll = w0.t0_2(manager, 0)
            val selectAllClose = w0.t0_2(manager, 1)
            val selectAllResources: Resources = context.resources
            // Unlike the other actions, this w.r_2 gets two callbacks, the t0_2 made with 1 first
            // and the one made with 0 second; the others pass null as the second.
            val selectAllAction = w.r_2(3, selectAllClose, selectAll)
            if (canSelectAll) {
                val label = selectAllResources.getString(android.R.string.selectAll)
                menuItems.a(o0.e_2(o0.f.d, label, android.R.attr.actionModeSelectAllDrawable, selectAllAction))
            }

            val autofill = l0.c1_2.Autofill
            // Autofill appears only when manager.j() is true and f3.n0_2.c holds for the
            // selection, the opposite selection condition to cut and copy. Its key, label resource
            // and icon attribute come from l0.c1_2.Autofill's r, s and t.
            val canAutofill = manager.j() && f3.n0_2.c(manager.n().b)
            val autofillRequest = w0.t0_2(manager, 2)
            val autofillResources: Resources = context.resources
            val autofillAction = w.r_2(3, autofillRequest, null)
            if (canAutofill) {
                val key = autofill.r
                val label = autofillResources.getString(autofill.s)
                val iconAttr = autofill.t
                menuItems.a(o0.e_2(key, label, iconAttr, autofillAction))
            }
            menuItems.a(divider)
            Unit
        }
    }
}
