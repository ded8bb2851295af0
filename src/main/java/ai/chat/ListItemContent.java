/*
 * Renders one entry of a lazy list or grid as a four-argument callback whose branch is picked by
 * classId, drawing items.get(index) with the composable that matches that element's type. Each
 * case first merges the caller's changed bits with the composer's own checks on the scope and
 * index into dirty, then either composes the entry inside a replace group or skips to the group's
 * end. One onAction is shared by all entries of an instance; outside case 0 it is wrapped per
 * entry in a remembered click callback, rebuilt only on a change check or the g1.n_2.a marker.
 * Cases 4 to 6 take a grid scope and the rest a list scope.
 */
package ai.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.animelist.AnimeItemClickAction;

import app.theme.ColorTokens;

import cl.CallbackAction;

import com.gallavex.belvirel.data.models.AiChatUiMessage;
import com.gallavex.belvirel.data.models.AnimeItem;
import com.gallavex.belvirel.data.models.ChatProfileLibraryItem;

import app.ui3.AnimeComposablesKt;

import app.chat2.AnimeIdCallbackAction;
import app.chat2.ChatComponents;
import app.chat2.MessageIcons;

import app.settings.SettingsSearchEntry;

import app.chat3.ActionConstants;

import java.util.Iterator;
import java.util.List;

public final class ListItemContent implements ok.o_2 {
    /**
     * Selects the branch in m: 0 to 7 each have their own case, and any other value, negative
     * included, runs the default branch.
     */
    public final int classId;
    /**
     * Element type depends on classId: AiChatUiMessage for 0, lists of ChatProfileLibraryItem for
     * 1, ChatProfileLibraryItem for 2, AnimeItem for 3 to 6 and the default, SettingsSearchEntry
     * for 7; a mismatched element fails the cast in m with a ClassCastException.
     */
    public final List items;
    /**
     * Shared by every entry; case 0 hands it straight to ChatMessageViews.messageItem, the other
     * cases capture it in a remembered callback per entry.
     */
    public final kotlin.jvm.functions.Function1 onAction;

    /**
     * Argument order is list, action, classId, unlike the field order; classId is not checked
     * here, so an unknown value only shows up as the default branch.
     */
    public ListItemContent(List list, kotlin.jvm.functions.Function1 onAction, int classId) {
        this.classId = classId;
        this.items = list;
        this.onAction = onAction;
    }

    /**
     * Takes the scope, entry index, composer and changed flags as obj to obj4 and casts them per
     * case, so a wrong argument type throws ClassCastException before anything is drawn.
     */
    @Override
    public final Object m(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.classId) {
            case 0: {
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                // The 6 bits of changed carry the scope's state from the caller; only when both
                // are clear does the composer compare the scope itself, adding 4 if it changed and
                // 2 if not.
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                // The 48 bits do the same for the index, adding 32 on a change and 16 otherwise.
                // If the caller passes 146, both checks are skipped, dirty stays 146, and 146&147
                // is 146, so the first shouldExecute argument is false.
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                // Mask 147 is 128+16+2+1. With changed 0 and both checks false, dirty is 2|16 =
                // 18, and 18&147 = 18, which is not 146, so the first argument is true. It is
                // false only when bits 2, 16 and 128 are set and bit 1 is clear.
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    // index must lie within items or List.get throws IndexOutOfBoundsException.
                    AiChatUiMessage aiChatUiMessage = (AiChatUiMessage) this.items.get(index);
                    // Every startReplaceGroup call in this method is closed by a later endReplaceGroup on the same path;
                    // keep them paired when adding branches.
                    composer.startReplaceGroup(1542184456);
                    // onAction goes in unwrapped here, so this case keeps no remembered callback.
                    ChatMessageViews.messageItem(aiChatUiMessage, this.onAction, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    // Skipping keeps what was composed for this entry on the previous pass.
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 1: {
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    // Here each element of items is itself a List of ChatProfileLibraryItem, all
                    // drawn in one row.
                    List list = (List) this.items.get(index);
                    composer.startReplaceGroup(-970384529);
                    androidx.compose.ui.Modifier modifierCompanion = u1.o_2.b;
                    androidx.compose.ui.Modifier rowModifier = c0.j2_2.g(modifierCompanion, 1.0F);
                    // The row spaces its children with c0.i_2.h(12) and aligns them with u1.c_2.A.
                    androidx.compose.ui.layout.MeasurePolicy rowPolicy = c0.d2_2.a(c0.i_2.h(12), u1.c_2.A, composer, 6);
                    // The same five-step sequence (startReusableNode, createNode or useNode, then the
                    // H/y/D calls) appears again twice in case 7; it is closed by endNode.
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    // Key hash, locals and materialized modifier are read before startReusableNode
                    // and written onto the node by the calls that follow it.
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materializedModifier = u1.a_2.c(composer, rowModifier);
                    kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
                    composer.startReusableNode();
                    // getInserting is true when this node is composed for the first time, so a new
                    // node is made from nodeFactory; on later passes the existing node is reused.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // These setters run after the node exists and before its children, giving it
                    // the measure policy, locals, key hash and then the modifier.
                    g1.t_2.H(composer, rowPolicy, u2.g_2.f_2);
                    g1.t_2.H(composer, locals, u2.g_2.e);
                    g1.t_2.y(composer, keyHash, u2.g_2.g);
                    g1.t_2.D(composer, u2.g_2.h);
                    g1.t_2.H(composer, materializedModifier, u2.g_2.d);
                    // Wraps the loop so a varying number of children forms one group; an empty
                    // list gives an empty group and an empty row.
                    composer.startReplaceGroup(6226361);
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ChatProfileLibraryItem chatProfileLibraryItem = (ChatProfileLibraryItem) iterator.next();
                        kotlin.jvm.functions.Function1 action = this.onAction;
                        // Using | rather than || keeps both changed calls on every pass, so the
                        // composer's stored values stay in step even when only the action changed.
                        boolean inputsChanged = composer.changed(action) | composer.changed(chatProfileLibraryItem);
                        Object rememberedValue = composer.rememberedValue();
                        // A new callback is built only when the action or item check reports a
                        // change, or when rememberedValue() returns the g1.n_2.a marker. Otherwise the stored
                        // one is reused, so the same object is passed on every pass.
                        if (inputsChanged || rememberedValue == g1.n_2.a) {
                            // Same callback type as in case 2, differing only in the trailing 1
                            // where case 2 passes 0.
                            rememberedValue = new AnimeIdCallbackAction(action, chatProfileLibraryItem, 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // weight must be positive
                        if (!(1.0F > 0.0)) {
                            d0.a_2.a("invalid weight; must be greater than zero");
                        }
                        // Each item gets weight 1 with fill true, so n items share the row's
                        // remaining width equally; the clamp yields 1.0F because 1.0 is below
                        // Float.MAX_VALUE.
                        MessageIcons.weightedItemIcon(chatProfileLibraryItem, (kotlin.jvm.functions.Function0) rememberedValue, new androidx.compose.foundation.layout.LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), composer, 0);
                    }
                    composer.endReplaceGroup();
                    // With exactly one entry an extra weight-1 element is emitted through
                    // c0.c_2.h, so the row holds two weighted children; with zero or two or more
                    // entries nothing is added.
                    if (list.size() == 1) {
                        // The two branches open groups with different keys, so the composer tells
                        // them apart when the size moves between 1 and any other value.
                        composer.startReplaceGroup(193412040);
                        if (!(1.0F > 0.0)) {
                            d0.a_2.a("invalid weight; must be greater than zero");
                        }
                        c0.c_2.h(composer, new androidx.compose.foundation.layout.LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true));
                        composer.endReplaceGroup();
                    } else {
                        // An empty group for every other size, including 0, keeps the group
                        // structure paired with the key used above.
                        composer.startReplaceGroup(193507179);
                        composer.endReplaceGroup();
                    }
                    // endNode closes the row opened by startReusableNode, and endReplaceGroup closes the
                    // startReplaceGroup group.
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 2: {
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    // Each element here is one ChatProfileLibraryItem, drawn on its own rather
                    // than inside a row as in case 1.
                    ChatProfileLibraryItem chatProfileLibraryItem = (ChatProfileLibraryItem) this.items.get(index);
                    composer.startReplaceGroup(653691476);
                    kotlin.jvm.functions.Function1 action = this.onAction;
                    boolean inputsChanged = composer.changed(action) | composer.changed(chatProfileLibraryItem);
                    Object rememberedValue = composer.rememberedValue();
                    if (inputsChanged || rememberedValue == g1.n_2.a) {
                        rememberedValue = new AnimeIdCallbackAction(action, chatProfileLibraryItem, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // itemIcon takes no modifier, unlike weightedItemIcon in case 1, which
                    // receives the weight element.
                    MessageIcons.itemIcon(chatProfileLibraryItem, (kotlin.jvm.functions.Function0) rememberedValue, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 3: {
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    // Elements are AnimeItem; cases 4 to 6 and the default read the same type but
                    // draw it with other composables.
                    AnimeItem animeItem = (AnimeItem) this.items.get(index);
                    composer.startReplaceGroup(1961372643);
                    kotlin.jvm.functions.Function1 action = this.onAction;
                    // From here on the item is checked with changedInstance rather than changed; the
                    // action still uses changed.
                    boolean inputsChanged = composer.changed(action) | composer.changedInstance(animeItem);
                    Object rememberedValue = composer.rememberedValue();
                    if (inputsChanged || rememberedValue == g1.n_2.a) {
                        // The trailing integers 6, 12, 13, 14 and 15 in cases 3 to 6 and the
                        // default are the only difference between their AnimeItemClickAction
                        // calls.
                        rememberedValue = new AnimeItemClickAction(action, animeItem, 6);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ChatComponents.animeResultItem(animeItem, (kotlin.jvm.functions.Function0) rememberedValue, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            // Cases 4 to 6 receive a LazyGridItemScope instead of LazyItemScope and apply it to the card's
            // full-width modifier.
            case 4: {
                androidx.compose.foundation.lazy.grid.LazyGridItemScope gridItemScope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(gridItemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    AnimeItem animeItem = (AnimeItem) this.items.get(index);
                    composer.startReplaceGroup(1169828986);
                    // Wraps c0.j2_2.g(u1.o_2.b, 1.0F) with the grid item scope through
                    // TransitionDefaultsKt.itemModifier, so the card's modifier depends on the
                    // scope passed in.
                    androidx.compose.ui.Modifier itemModifier = compose.lazy.layout.TransitionDefaultsKt.itemModifier(gridItemScope, c0.j2_2.g(u1.o_2.b, 1.0F));
                    kotlin.jvm.functions.Function1 action = this.onAction;
                    boolean inputsChanged = composer.changed(action) | composer.changedInstance(animeItem);
                    Object rememberedValue = composer.rememberedValue();
                    if (inputsChanged || rememberedValue == g1.n_2.a) {
                        rememberedValue = new AnimeItemClickAction(action, animeItem, 12);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // Case 4 passes true as the fourth AnimeCard argument with trailing flags 3072
                    // and 116, where cases 5 and 6 pass false with 0 and 124; the other arguments
                    // match.
                    AnimeComposablesKt.AnimeCard(animeItem, itemModifier, null, true, false, false, false, (kotlin.jvm.functions.Function0) rememberedValue, composer, 3072, 116);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 5: {
                androidx.compose.foundation.lazy.grid.LazyGridItemScope gridItemScope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(gridItemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    // Cases 5 and 6 are identical apart from the group key and the trailing
                    // integer given to AnimeItemClickAction.
                    AnimeItem animeItem = (AnimeItem) this.items.get(index);
                    composer.startReplaceGroup(-219379853);
                    androidx.compose.ui.Modifier itemModifier = compose.lazy.layout.TransitionDefaultsKt.itemModifier(gridItemScope, c0.j2_2.g(u1.o_2.b, 1.0F));
                    kotlin.jvm.functions.Function1 action = this.onAction;
                    boolean inputsChanged = composer.changed(action) | composer.changedInstance(animeItem);
                    Object rememberedValue = composer.rememberedValue();
                    if (inputsChanged || rememberedValue == g1.n_2.a) {
                        rememberedValue = new AnimeItemClickAction(action, animeItem, 13);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    AnimeComposablesKt.AnimeCard(animeItem, itemModifier, null, false, false, false, false, (kotlin.jvm.functions.Function0) rememberedValue, composer, 0, 124);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 6: {
                androidx.compose.foundation.lazy.grid.LazyGridItemScope gridItemScope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(gridItemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    AnimeItem animeItem = (AnimeItem) this.items.get(index);
                    composer.startReplaceGroup(1413139550);
                    androidx.compose.ui.Modifier itemModifier = compose.lazy.layout.TransitionDefaultsKt.itemModifier(gridItemScope, c0.j2_2.g(u1.o_2.b, 1.0F));
                    kotlin.jvm.functions.Function1 action = this.onAction;
                    boolean inputsChanged = composer.changed(action) | composer.changedInstance(animeItem);
                    Object rememberedValue = composer.rememberedValue();
                    if (inputsChanged || rememberedValue == g1.n_2.a) {
                        rememberedValue = new AnimeItemClickAction(action, animeItem, 14);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    AnimeComposablesKt.AnimeCard(animeItem, itemModifier, null, false, false, false, false, (kotlin.jvm.functions.Function0) rememberedValue, composer, 0, 124);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 7: {
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    // Elements are SettingsSearchEntry; their title and category are read further
                    // down.
                    SettingsSearchEntry settingsSearchEntry = (SettingsSearchEntry) this.items.get(index);
                    composer.startReplaceGroup(69853768);
                    androidx.compose.ui.Modifier modifierCompanion = u1.o_2.b;
                    // The clip with k0.e_2.a(8) is applied before the click modifier, so click
                    // handling sits inside the clipped bounds.
                    androidx.compose.ui.Modifier clippedModifier = y1.g_2.c(c0.j2_2.g(modifierCompanion, 1.0F), k0.e_2.a(8));
                    kotlin.jvm.functions.Function1 action = this.onAction;
                    boolean inputsChanged = composer.changed(action) | composer.changedInstance(settingsSearchEntry);
                    Object rememberedValue = composer.rememberedValue();
                    if (inputsChanged || rememberedValue == g1.n_2.a) {
                        // CallbackAction takes its integer 14 first and then action and entry, an
                        // argument order unlike the other callback types here.
                        rememberedValue = new CallbackAction(14, action, settingsSearchEntry);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    androidx.compose.ui.Modifier clickableModifier = w.l_2.l(clippedModifier, false, null, (kotlin.jvm.functions.Function0) rememberedValue, 15);
                    // spacing 12 feeds both the padding through c0.c_2.B and the value given to
                    // c0.j2_2.s after the first drawn element, so editing it changes both.
                    float spacing = 12;
                    androidx.compose.ui.Modifier paddedModifier = c0.c_2.B(clickableModifier, spacing, 11);
                    androidx.compose.ui.Alignment.Vertical verticalAlignment = u1.c_2.B;
                    // The row uses c0.i_2.a with u1.c_2.B and passes 48 as its flag, where case 1
                    // passes 6.
                    androidx.compose.ui.layout.MeasurePolicy rowPolicy = c0.d2_2.a(c0.i_2.a, verticalAlignment, composer, 48);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materializedModifier = u1.a_2.c(composer, paddedModifier);
                    kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    kotlin.jvm.functions.Function2 setMeasurePolicy = u2.g_2.f_2;
                    g1.t_2.H(composer, rowPolicy, setMeasurePolicy);
                    kotlin.jvm.functions.Function2 setLocals = u2.g_2.e;
                    g1.t_2.H(composer, locals, setLocals);
                    // keyHash is boxed so it can be handed to g1.t_2.y together with setKeyHash.
                    Integer boxedKeyHash = keyHash;
                    kotlin.jvm.functions.Function2 setKeyHash = u2.g_2.g;
                    g1.t_2.y(composer, boxedKeyHash, setKeyHash);
                    kotlin.jvm.functions.Function1 applyKeyHash = u2.g_2.h;
                    g1.t_2.D(composer, applyKeyHash);
                    kotlin.jvm.functions.Function2 setModifier = u2.g_2.d;
                    g1.t_2.H(composer, materializedModifier, setModifier);
                    // Draws z0.q_2.a() in the accent color first in the row; qc.e_2.A() in the
                    // muted color is drawn last, after the column.
                    c1.e3_2.b(z0.q_2.a(), null, null, ColorTokens.getAccent(), composer, 48, 4);
                    c0.c_2.h(composer, c0.j2_2.s(modifierCompanion, spacing));
                    if (!(1.0F > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // Weight 1 with fill true lets the column take the row width left over by the
                    // other children.
                    androidx.compose.foundation.layout.LayoutWeightElement weightModifier = new androidx.compose.foundation.layout.LayoutWeightElement(1.0F, true);
                    // The column's policy comes from c0.y_2.a with c0.i_2.c and u1.c_2.D, and its
                    // modifier is the weight element.
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0);
                    int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier columnModifier = u1.a_2.c(composer, weightModifier);
                    // Nested node: this startReusableNode is closed by the first endNode below, and the row by
                    // the second.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // The column reuses the row's setters and nodeFactory; v1.n_2.o takes the
                    // place of the separate y and D calls used for the row.
                    g1.t_2.H(composer, columnPolicy, setMeasurePolicy);
                    g1.t_2.H(composer, columnLocals, setLocals);
                    v1.n_2.o(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    g1.t_2.H(composer, columnModifier, setModifier);
                    // Title uses ColorTokens.getText and oc.a_2.H(14); the category below uses
                    // getTextMuted and oc.a_2.H(11).
                    c1.t8_2.b(settingsSearchEntry.getTitle(), null, ColorTokens.getText(), oc.a_2.H(14), j3.v_2.z, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026);
                    c1.t8_2.b(settingsSearchEntry.getCategory(), null, ColorTokens.getTextMuted(), oc.a_2.H(11), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
                    // Closing the column here makes the next draw call a sibling of the column
                    // inside the row.
                    composer.endNode();
                    c1.e3_2.b(qc.e_2.A(), null, null, ColorTokens.getTextMuted(), composer, 48, 4);
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                    // Reached for any classId outside 0 to 7, so items must then hold AnimeItem
                    // elements.
                    AnimeItem animeItem = (AnimeItem) this.items.get(index);
                    composer.startReplaceGroup(-982482611);
                    kotlin.jvm.functions.Function1 action = this.onAction;
                    boolean inputsChanged = composer.changed(action) | composer.changedInstance(animeItem);
                    Object rememberedValue = composer.rememberedValue();
                    if (inputsChanged || rememberedValue == g1.n_2.a) {
                        rememberedValue = new AnimeItemClickAction(action, animeItem, 15);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // animeSummary receives the callback built with trailing value 15.
                    ActionConstants.animeSummary(animeItem, (kotlin.jvm.functions.Function0) rememberedValue, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        // Every case breaks to here, so m returns yj.b0_2.a whether it drew or skipped.
        return yj.b0_2.a;
    }
}
