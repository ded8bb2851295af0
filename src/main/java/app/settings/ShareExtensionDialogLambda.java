/*
 * Composable body that describes one ChatExtensionShare. It builds an outer column holding a row,
 * followed by a description sentence. The row holds an icon box and a text column with the name, a
 * kind-and-engine line and an optional version. $isRepository switches the kind label and the
 * description between repository and extension wording. $accentColor feeds the icon box modifier
 * through b2.w_2.c with 0.2F and is also passed straight to the fallback icon. When
 * composer.shouldExecute rejects bits 0 and 1 of the Integer argument, nothing is built and
 * skipToGroupEnd runs.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.theme.ColorTokens;

import c1.t8_2;

import com.gallavex.belvirel.data.models.ChatExtensionShare;

import kotlin.jvm.functions.Function2;

public final class ShareExtensionDialogLambda implements Function2 {
    /**
     * True gives the "Repository • " prefix and the repository description; false gives the
     * extension wording for both.
     */
    public final boolean $isRepository;
    public final long $accentColor;
    public final ChatExtensionShare $share;

    public ShareExtensionDialogLambda(boolean z, long j, ChatExtensionShare chatExtensionShare) {
        this.$isRepository = z;
        this.$accentColor = j;
        this.$share = chatExtensionShare;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i2 = (Integer) obj2;
        if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            // fA (8) is reused as the outer column spacing through c0.i_2.h and as the k0.e_2.a
            // argument for the icon box.
            float fA = 8;
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical arrangement = c0.i_2.h(fA);
            androidx.compose.ui.Alignment.Horizontal horizontalAlignment = u1.c_2.D;
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = c0.y_2.a(arrangement, horizontalAlignment, composer, 6);
            int iHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier modifierCompanion = u1.o_2.b;
            androidx.compose.ui.Modifier modifier = u1.a_2.c(composer, modifierCompanion);
            u2.h.o.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
            // Four layout nodes are opened in turn: outer column, row, icon box and text column.
            // Each composer.endNode() below closes the latest one, so opens and closes must stay
            // paired and in this order.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The setter functions and node flag are held in locals so each of the four nodes
            // applies them in the same order. From the second node on, the hash, setHash and
            // nodeFlag steps go together through v1.n_2.o instead of separate g1.t_2.y and
            // g1.t_2.D calls.
            kotlin.jvm.functions.Function2 setMeasurePolicy = u2.g_2.f_2;
            g1.t_2.H(composer, columnPolicy, setMeasurePolicy);
            kotlin.jvm.functions.Function2 setLocalMap = u2.g_2.e;
            g1.t_2.H(composer, localMap, setLocalMap);
            Integer numValueOf = iHashCode;
            kotlin.jvm.functions.Function2 setHash = u2.g_2.g;
            g1.t_2.y(composer, numValueOf, setHash);
            kotlin.jvm.functions.Function1 nodeFlag = u2.g_2.h;
            g1.t_2.D(composer, nodeFlag);
            kotlin.jvm.functions.Function2 setModifier = u2.g_2.d;
            g1.t_2.H(composer, modifier, setModifier);
            androidx.compose.ui.Alignment.Vertical verticalAlignment = u1.c_2.B;
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = c0.d2_2.a(c0.i_2.a, verticalAlignment, composer, 48);
            int iHashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier modifier2 = u1.a_2.c(composer, modifierCompanion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            g1.t_2.H(composer, rowPolicy, setMeasurePolicy);
            g1.t_2.H(composer, localMap2, setLocalMap);
            v1.n_2.o(iHashCode2, composer, setHash, composer, nodeFlag);
            g1.t_2.H(composer, modifier2, setModifier);
            androidx.compose.ui.Modifier modifierC = y1.g_2.c(c0.j2_2.o(modifierCompanion, 40), k0.e_2.a(fA));
            long j = this.$accentColor;
            // The icon box modifier stacks c0.j2_2.o with 40, y1.g_2.c with k0.e_2.a(8), and
            // w.l_2.g with the accent-derived value and b2.d0_2.b.
            androidx.compose.ui.Modifier modifierG = w.l_2.g(modifierC, b2.w_2.c(0.2F, j), b2.d0_2.b);
            androidx.compose.ui.layout.MeasurePolicy boxPolicy = c0.p_2.d(u1.c_2.v, false);
            int iHashCode3 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier modifier3 = u1.a_2.c(composer, modifierG);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            g1.t_2.H(composer, boxPolicy, setMeasurePolicy);
            g1.t_2.H(composer, localMap3, setLocalMap);
            v1.n_2.o(iHashCode3, composer, setHash, composer, nodeFlag);
            g1.t_2.H(composer, modifier3, setModifier);
            ChatExtensionShare chatExtensionShare = this.$share;
            String iconUrl = chatExtensionShare.getIconUrl();
            // The image path runs only for a non-null icon URL that ln.q_2.R0 returns false for.
            // It reads the URL from the share again and passes the share's name alongside it.
            // Otherwise c1.e3_2.b draws qk.a_2.y() with 20 and the accent value. Each outcome has
            // its own replace-group key.
            if (iconUrl != null && !ln.q_2.R0(iconUrl)) {
                composer.startReplaceGroup(-1857433092);
                z0.i_2.a(chatExtensionShare.getIconUrl(), chatExtensionShare.getName(),
                        y1.g_2.c(c0.j2_2.e(modifierCompanion, 1.0F), k0.e_2.a(6)), s2.g_2.a, composer, 1572864,
                        1976);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1857029627);
                c1.e3_2.b(qk.a_2.y(), null, c0.j2_2.o(modifierCompanion, 20), j, composer, 432, 0);
                composer.endReplaceGroup();
            }
            // Closes only the icon box. The row stays open, so the following c0.c_2.h element and
            // the text column are placed after the icon inside the row.
            composer.endNode();
            c0.c_2.h(composer, c0.j2_2.s(modifierCompanion, 12));
            androidx.compose.ui.layout.MeasurePolicy columnPolicy2 = c0.y_2.a(c0.i_2.c, horizontalAlignment, composer, 0);
            int iHashCode4 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap4 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier modifier4 = u1.a_2.c(composer, modifierCompanion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            g1.t_2.H(composer, columnPolicy2, setMeasurePolicy);
            g1.t_2.H(composer, localMap4, setLocalMap);
            v1.n_2.o(iHashCode4, composer, setHash, composer, nodeFlag);
            g1.t_2.H(composer, modifier4, setModifier);
            // A name that ln.q_2.R0 returns true for is shown as "Unnamed". The image above still
            // receives the raw name from getName.
            String name3 = chatExtensionShare.getName();
            if (ln.q_2.R0(name3)) {
                name3 = "Unnamed";
            }
            androidx.compose.ui.text.font.FontWeight fontWeight = j3.v_2.z;
            long j2 = oc.a_2.H(15);
            t8_2.b(name3, null, ColorTokens.getText(), j2, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 199680, 0, 131026);
            boolean z2 = this.$isRepository;
            // Example: $isRepository true with engine null gives "Repository • Unknown"; false
            // with engine "js" gives "Extension • js".
            String engine = chatExtensionShare.getEngine();
            String str;
            if (z2) {
                str = "Repository \u2022 ";
            } else {
                str = "Extension \u2022 ";
            }
            if (engine == null) {
                engine = "Unknown";
            }
            String strConcat = str.concat(engine);
            long j3 = oc.a_2.H(12);
            t8_2.b(strConcat, null, ColorTokens.getTextMuted(), j3, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 3072, 0, 131058);
            String version = chatExtensionShare.getVersion();
            // The version line is drawn only when getVersion is non-null and ln.q_2.R0 returns
            // false for it; its text comes from v1.n_2.y with "v" and the version. The empty else
            // group keeps a group with its own key in both outcomes.
            if (version != null && !ln.q_2.R0(version)) {
                composer.startReplaceGroup(1072115584);
                String strY = v1.n_2.y("v", chatExtensionShare.getVersion());
                long j4 = oc.a_2.H(11);
                t8_2.b(strY, null, ColorTokens.getTextMuted(), j4, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 3072, 0, 131058);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1072210568);
                composer.endReplaceGroup();
            }
            // These two calls close the text column and then the row. The final composer.endNode()
            // after the description closes the outer column.
            composer.endNode();
            composer.endNode();
            // The description is emitted after the row has closed, so it sits in the outer column
            // below the icon and texts, before the final endNode.
            String str2 = z2 ? "This will add the repository and let you browse/install extensions from it."
                    : "This will download and install the shared extension/plugin.";
            long j5 = oc.a_2.H(13);
            t8_2.b(str2, null, ColorTokens.getTextMuted(), j5, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 3072, 0, 131058);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return yj.b0_2.a;
    }
}
