/*
 * Renders one comment row of a lazy list. m receives the item scope, the row index, the Composer
 * and a changed-flags int, looks up the comment at that index, and emits a layout node whose
 * content LogTag.render draws. The callbacks handed to render are built from fields the
 * constructor fills once. They are kept in remembered slots so they are rebuilt only when the
 * inputs they capture report a change. Most of them capture mainState, so they share one state
 * object.
 */
package app.comments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.chat.CommentService;
import app.chat.ShopRepository;
import app.chat2.StateSetterLambda;
import app.common.Function;
import java.util.List;
import kotlin.jvm.functions.Function2;

public final class EpisodeListContent implements ok.o_2 {
    /**
     * Indexed directly by the row index passed to m; an index outside the list makes List.get
     * throw.
     */
    public final List comments;
    public final String headerText;
    public final String subHeaderText;
    public final boolean enabled;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final CommentService commentService;
    public final androidx.compose.ui.focus.FocusManager resourceHolder;
    public final String contentId;
    public final int contentNumber;
    public final String primaryValue;
    public final String secondaryValue;
    public final String tertiaryValue;
    public final ShopRepository shopRepository;
    /**
     * Captured by every callback built in m except ShopRequestAction, which takes the other states
     * instead.
     */
    public final MutableState mainState;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableIntState firstIndexState;
    public final MutableState fifthState;
    public final MutableIntState secondIndexState;

    /**
     * Arguments arrive untyped: item scope, row index, Composer, then the caller's changed bits.
     * The result is always yj.b0_2.a.
     */
    @Override
    public final Object m(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer2 = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int i2 = intValue2;
        // When the bits under mask 6 are clear, the composer is asked whether the item scope
        // changed, and 4 or 2 is merged in. The index gets the same treatment with 32 or 16 under
        // mask 48.
        if ((intValue2 & 6) == 0) {
            i2 = (composer2.changed(itemScope) ? 4 : 2) | intValue2;
        }
        int i3 = i2;
        if ((intValue2 & 48) == 0) {
            i3 = i2 | (composer2.changed(intValue) ? 32 : 16);
        }
        // Worked case: incoming 128 with both inputs unchanged gives 128|2|16 = 146, so the first
        // argument is false and bit 0 is 0. A reported change (4 instead of 2, or 32 instead of
        // 16) or a set bit 0 makes i3 & 147 differ from 146.
        if (composer2.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            CommentUiModel item = (CommentUiModel) this.comments.get(intValue);
            // Closed by endReplaceGroup after endNode, so the group and the node nest; the skip
            // branch opens neither.
            composer2.startReplaceGroup(1929941257);
            androidx.compose.ui.Modifier modifier = c0.c_2.E(c0.c_2.C(androidx.compose.foundation.lazy.LazyItemScope.animateItem$default(itemScope, androidx.compose.ui.Modifier.Companion, null, null, null, 7, null), 16, 0.0f, 2), 0.0f, 0.0f, 0.0f, 24, 7);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = c0.p_2.d(u1.c_2.r, false);
            int compositeKeyHash = Long.hashCode(composer2.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = u1.a_2.c(composer2, modifier);
            u2.h.o.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
            // A node is created through nodeFactory only while the composer is inserting; later
            // passes reuse the existing one.
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            // The measure policy, local map, key hash and materialized modifier each go to a
            // g1.t_2 helper paired with a u2.g_2 key before the row's content is emitted.
            g1.t_2.H(composer2, measurePolicy, u2.g_2.f_2);
            g1.t_2.H(composer2, localMap, u2.g_2.e);
            g1.t_2.y(composer2, compositeKeyHash, u2.g_2.g);
            g1.t_2.D(composer2, u2.g_2.h);
            g1.t_2.H(composer2, materialized, u2.g_2.d);
            boolean enabled = this.enabled;
            boolean invalid = composer2.changed(enabled);
            kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
            boolean invalid2 = invalid | composer2.changedInstance(coroutineScope);
            CommentService commentService = this.commentService;
            boolean invalid3 = invalid2 | composer2.changedInstance(commentService);
            // Each changed check and rememberedValue call consumes the next slot, so the reads
            // below must keep this order on every pass. A slot is rebuilt when it holds g1.n_2.a
            // or a checked input changed; here the checked inputs are enabled, scope and
            // commentService.
            Object cached = composer2.rememberedValue();
            Object empty = g1.n_2.a;
            MutableState mutableState2 = this.mainState;
            if (invalid3 || cached == empty) {
                cached = new ReactionToggleHandler(enabled, coroutineScope, mutableState2, commentService);
                composer2.updateRememberedValue(cached);
            }
            Function2 function2 = (Function2) cached;
            androidx.compose.ui.focus.FocusManager resourceHolder = this.resourceHolder;
            // Rebuilt when the focus manager instance or the comment at this index differs from
            // the last pass.
            boolean invalid4 = composer2.changedInstance(resourceHolder) | composer2.changedInstance(item);
            Object cached2 = composer2.rememberedValue();
            if (invalid4 || cached2 == empty) {
                cached2 = new Function(1, resourceHolder, item, mutableState2);
                composer2.updateRememberedValue(cached2);
            }
            kotlin.jvm.functions.Function1 function122 = (kotlin.jvm.functions.Function1) cached2;
            // The two ReplyHandler slots, kind 0 and kind 1, check no input, so each is built once
            // and kept.
            Object cached3 = composer2.rememberedValue();
            if (cached3 == empty) {
                cached3 = new ReplyHandler(mutableState2, 0);
                composer2.updateRememberedValue(cached3);
            }
            Function2 function23 = (Function2) cached3;
            Object cached4 = composer2.rememberedValue();
            if (cached4 == empty) {
                cached4 = new ReplyHandler(mutableState2, 1);
                composer2.updateRememberedValue(cached4);
            }
            Function2 function24 = (Function2) cached4;
            // ReplyCallback captures eleven values. Ten are checked here; mainState is the one
            // left out.
            boolean invalid5 = composer2.changed(enabled) | composer2.changedInstance(coroutineScope) | composer2.changedInstance(commentService);
            String str = this.contentId;
            boolean invalid6 = invalid5 | composer2.changed(str);
            int number = this.contentNumber;
            boolean changed = invalid6 | composer2.changed(number) | composer2.changed(this.primaryValue) | composer2.changed(this.headerText) | composer2.changed(this.subHeaderText) | composer2.changed(this.secondaryValue) | composer2.changed(this.tertiaryValue);
            Object cached5 = composer2.rememberedValue();
            if (changed || cached5 == empty) {
                cached5 = new ReplyCallback(this.enabled, this.scope, this.mainState, this.commentService, this.contentId, this.contentNumber, this.primaryValue, this.headerText, this.subHeaderText, this.secondaryValue, this.tertiaryValue);
                composer2.updateRememberedValue(cached5);
            }
            kotlin.jvm.functions.Function1 function125 = (kotlin.jvm.functions.Function1) cached5;
            // Only scope and shopRepository are checked, so the states given to ShopRequestAction
            // come from the pass that first builds it.
            boolean invalid7 = composer2.changedInstance(coroutineScope) | composer2.changedInstance(this.shopRepository);
            Object cached6 = composer2.rememberedValue();
            if (invalid7 || cached6 == empty) {
                cached6 = new ShopRequestAction(this.firstState, this.scope, this.secondState, this.thirdState, this.shopRepository, this.fourthState, this.firstIndexState, this.fifthState);
                composer2.updateRememberedValue(cached6);
            }
            kotlin.jvm.functions.Function1 function126 = (kotlin.jvm.functions.Function1) cached6;
            // The two CommentServiceAction slots differ only in their last argument, 0 or 1, and
            // use the same four-input check.
            boolean invalid8 = composer2.changedInstance(coroutineScope) | composer2.changedInstance(commentService) | composer2.changed(str) | composer2.changed(number);
            Object cached7 = composer2.rememberedValue();
            if (invalid8 || cached7 == empty) {
                cached7 = new CommentServiceAction(this.scope, this.mainState, this.commentService, this.contentId, this.contentNumber, 0);
                composer2.updateRememberedValue(cached7);
            }
            kotlin.jvm.functions.Function1 function127 = (kotlin.jvm.functions.Function1) cached7;
            boolean invalid9 = composer2.changedInstance(coroutineScope) | composer2.changedInstance(commentService) | composer2.changed(str) | composer2.changed(number);
            Object cached8 = composer2.rememberedValue();
            if (invalid9 || cached8 == empty) {
                cached8 = new CommentServiceAction(this.scope, this.mainState, this.commentService, this.contentId, this.contentNumber, 1);
                composer2.updateRememberedValue(cached8);
            }
            kotlin.jvm.functions.Function1 function128 = (kotlin.jvm.functions.Function1) cached8;
            // DeleteCommentAction is the only user of secondIndexState.
            boolean invalid10 = composer2.changedInstance(coroutineScope) | composer2.changedInstance(commentService);
            Object cached9 = composer2.rememberedValue();
            if (invalid10 || cached9 == empty) {
                cached9 = new DeleteCommentAction(coroutineScope, mutableState2, this.secondIndexState, commentService);
                composer2.updateRememberedValue(cached9);
            }
            kotlin.jvm.functions.Function1 function129 = (kotlin.jvm.functions.Function1) cached9;
            // Built once, with kind 3, and no input check.
            Object cached10 = composer2.rememberedValue();
            if (cached10 == empty) {
                cached10 = new StateSetterLambda(mutableState2, 3);
                composer2.updateRememberedValue(cached10);
            }
            // Position is passed as 0 here, while EpisodeListRenderer forwards a stored one.
            LogTag.render(item, this.headerText, this.subHeaderText, 0, function2, function122, function23, function24, function125, function126, function127, function128, function129, (kotlin.jvm.functions.Function1) cached10, composer2, 14158848, 3072);
            composer2.endNode();
            composer2.endReplaceGroup();
        } else {
            // Taken when the composer allows skipping: the list is not read and no callbacks are
            // built.
            composer2.skipToGroupEnd();
        }
        return yj.b0_2.a;
    }

    /**
     * Stores each argument by reference without checks, so the list and states stay shared with
     * the caller.
     */
    public EpisodeListContent(List list, String str, String str2, boolean z, kotlinx.coroutines.CoroutineScope coroutineScope, CommentService commentService, androidx.compose.ui.focus.FocusManager resourceHolder, String str3, int i, String str4, String str5, String str6, ShopRepository shopRepository, MutableState state2, MutableState state22, MutableState state23, MutableState state24, MutableState state25, MutableIntState indexState, MutableState state26, MutableIntState indexState2) {
        this.comments = list;
        this.headerText = str;
        this.subHeaderText = str2;
        this.enabled = z;
        this.scope = coroutineScope;
        this.commentService = commentService;
        this.resourceHolder = resourceHolder;
        this.contentId = str3;
        this.contentNumber = i;
        this.primaryValue = str4;
        this.secondaryValue = str5;
        this.tertiaryValue = str6;
        this.shopRepository = shopRepository;
        this.mainState = state2;
        this.firstState = state22;
        this.secondState = state23;
        this.thirdState = state24;
        this.fourthState = state25;
        this.firstIndexState = indexState;
        this.fifthState = state26;
        this.secondIndexState = indexState2;
    }
}
