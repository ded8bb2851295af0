/*
 * Item content for a lazy list that draws the chat message at the given index. It builds an outer
 * column whose modifier is derived from a fill-width base, padding 8 and baseColor. Inside the
 * column, a row holds only the sender name, and the body text and any sticker follow in the
 * column. Composition is skipped when the change flags report both the item scope and the index
 * unchanged.
 */
package app.chat3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.ui3.AnimeComposablesKt;
import theme.AppColors;

import c0.d2_2;
import androidx.compose.ui.layout.MeasurePolicy;
import c0.j2_2;

import c1.t8_2;

import com.gallavex.belvirel.data.models.StickerMessage;


import java.util.List;

public final class MessageItemContent implements ok.o_2 {
    public final List messages;

    public MessageItemContent(List list) {
        this.messages = list;
    }

    @Override
    public final Object m(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // Bits 6 cover itemScope. When the caller gave no information, composer.changed decides,
        // setting 4 for changed or 2 for same.
        if ((changed & 6) == 0) {
            changed |= composer.changed(itemScope) ? 4 : 2;
        }
        // Bits 48 cover the index in the same way: 32 for changed, 16 for same.
        if ((changed & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        // Mask 147 keeps bits 1, 2, 16 and 128, and only the value 146 passes false: scope same
        // (2), index same (16), bit 128 set and bit 1 clear. For example, 2|16|128 = 146 skips,
        // while 4|16|128 = 148 gives 144 after masking and executes.
        if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
            // An index outside the list throws from List.get, and an element that is not a
            // W2gChatMessage throws ClassCastException.
            W2gChatMessage chatMessage2 = (W2gChatMessage) this.messages.get(index);
            composer.startReplaceGroup(1623190533);
            androidx.compose.ui.Modifier baseModifier = u1.o_2.b;
            androidx.compose.ui.Modifier fillWidth = j2_2.g(baseModifier, 1.0f);
            float padding = 8;
            androidx.compose.ui.Modifier clipped = y1.g_2.c(fillWidth, k0.e_2.a(padding));
            // baseColor is used twice: with 0.03f for the container's color argument, and
            // unchanged as the body text color.
            long baseColor = b2.w_2.f;
            // The same padding value of 8 feeds both k0.e_2.a, whose result goes to y1.g_2.c, and
            // c0.c_2.A on the container.
            androidx.compose.ui.Modifier container = c0.c_2.A(w.l_2.g(clipped, b2.w_2.c(0.03f, baseColor), b2.d0_2.b), padding);
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnModifier = u1.a_2.c(composer, container);
            u2.h.o.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
            // composer.getInserting() chooses between creating a node with nodeFactory and reusing
            // the current one. The setters that follow must keep this order, and each node is closed
            // later by composer.endNode().
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The column's node is configured in a fixed sequence: measure policy, composition
            // locals, key hash, node, then modifier. The row below reuses the same setter
            // functions.
            kotlin.jvm.functions.Function2 setPolicy = u2.g_2.f_2;
            g1.t_2.H(composer, columnPolicy, setPolicy);
            kotlin.jvm.functions.Function2 setLocals = u2.g_2.e;
            g1.t_2.H(composer, locals, setLocals);
            kotlin.jvm.functions.Function2 setKeyHash = u2.g_2.g;
            g1.t_2.y(composer, Integer.valueOf(keyHash), setKeyHash);
            kotlin.jvm.functions.Function1 setNode = u2.g_2.h;
            g1.t_2.D(composer, setNode);
            kotlin.jvm.functions.Function2 setModifier = u2.g_2.d;
            g1.t_2.H(composer, columnModifier, setModifier);
            androidx.compose.ui.Alignment.Vertical verticalAlignment = u1.c_2.B;
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = d2_2.a(c0.i_2.a, verticalAlignment, composer, 48);
            int keyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowModifier = u1.a_2.c(composer, baseModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            g1.t_2.H(composer, rowPolicy, setPolicy);
            g1.t_2.H(composer, locals2, setLocals);
            // For the row, v1.n_2.o receives keyHash2 with setKeyHash and setNode, covering the
            // two steps the column does with separate g1.t_2 calls.
            v1.n_2.o(keyHash2, composer, setKeyHash, composer, setNode);
            g1.t_2.H(composer, rowModifier, setModifier);
            String senderName = chatMessage2.getUsername();
            String text = chatMessage2.getBody();
            // Only a null username becomes "User"; an empty name is drawn as it is.
            String name = senderName == null ? "User" : senderName;
            t8_2.b(name, null, AppColors.primary(), oc.a_2.H(12), j3.v_2.z, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026);
            // This endNode closes the row, so the name is the row's only child and the body and
            // sticker are emitted into the column.
            composer.endNode();
            // Each branch opens its own group with a distinct key, so the empty branch still
            // records a group and both outcomes keep a group in place.
            if (!ln.q_2.R0(text)) {
                composer.startReplaceGroup(-1884528571);
                t8_2.b(text, null, baseColor, oc.a_2.H(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1884416134);
                composer.endReplaceGroup();
            }
            StickerMessage stickerMessage = chatMessage2.getSticker();
            if (stickerMessage == null) {
                composer.startReplaceGroup(-1884369108);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1884369107);
                c0.c_2.h(composer, j2_2.i(baseModifier, 6));
                AnimeComposablesKt.stickerContent(stickerMessage, null, false, composer, 0, 6);
                composer.endReplaceGroup();
            }
            // Closes the column opened first; the two endNode calls must stay paired, in reverse
            // order, with the two startReusableNode calls.
            composer.endNode();
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return yj.b0_2.a;
    }
}
