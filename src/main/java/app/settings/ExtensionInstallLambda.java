/*
 * Provides two composable bodies, picked by $r8$classId and fixed by which constructor is used.
 * Branch 0 takes a Function0 and a String. When $extensionId is true it shows a row with a
 * c1.q5_2.b element and the text "Installing..."; otherwise it shows a c1.s5_2.b element that
 * receives the Function0 and uses an AuthComposables holding the String as content. Branch 1 takes
 * a Modifier and a w0.j_2 and places a uk.g0_2.d element. When the stored long differs from a
 * fixed packed value, that element sits inside a sized row; otherwise it goes straight onto the
 * Modifier. In both branches the long and boolean fields steer the layout, and the two Object
 * fields are cast back to the types their constructor accepted.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.auth.AuthComposables;
import app.theme.ColorTokens;

import c1.t8_2;

import kotlin.jvm.functions.Function2;

public final class ExtensionInstallLambda implements Function2 {
    public final int $r8$classId;
    /**
     * In branch 0 this long is handed to c1.q5_2.b and to c1.g0_2.a. In branch 1 it is compared
     * with the fixed packed value and, when different, split by r3.h.b and r3.h.a into the size
     * arguments of c0.j2_2.n.
     */
    public final long $_showPresetDialog$delegate;
    /**
     * In branch 0, true selects the "Installing..." row. In branch 1, true selects c0.c_2.b over
     * c0.c_2.a as the row arrangement, and the value is also passed on to uk.g0_2.d.
     */
    public final boolean $extensionId;
    /**
     * Typed Object because branch 0 stores a Function0 here and branch 1 stores a Modifier. The
     * same holds for the next field, which holds a String or a w0.j_2. invoke casts by
     * $r8$classId, so an id that did not match its constructor would end in ClassCastException.
     */
    public final Object $showInstallDialog;
    public final Object $showLogViewer$delegate;

    /**
     * Sets $r8$classId to 1, so invoke takes the default branch and casts the Object fields to
     * Modifier and w0.j_2.
     */
    public ExtensionInstallLambda(long j, boolean z, androidx.compose.ui.Modifier modifier, w0.j_2 state) {
        this.$r8$classId = 1;
        this.$_showPresetDialog$delegate = j;
        this.$extensionId = z;
        this.$showInstallDialog = modifier;
        this.$showLogViewer$delegate = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0: {
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.$showInstallDialog;
                String str = (String) this.$showLogViewer$delegate;
                Composer composer = (Composer) obj;
                int i = (Integer) obj2;
                // Bits 0 and 1 of the second argument, through composer.shouldExecute, decide
                // whether content is emitted or composer.skipToGroupEnd is called instead.
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    boolean installing = this.$extensionId;
                    long color = this.$_showPresetDialog$delegate;
                    // The two outcomes use different replace-group keys (-1990168523 and
                    // -1989703089). A change of $extensionId therefore swaps the group content
                    // rather than reusing slots built for the other outcome.
                    if (installing) {
                        composer.startReplaceGroup(-1990168523);
                        androidx.compose.ui.Alignment.Vertical alignment = u1.c_2.B;
                        androidx.compose.ui.layout.MeasurePolicy measurePolicy = c0.d2_2.a(c0.i_2.h(8), alignment, composer, 54);
                        int iHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier modifierCompanion = u1.o_2.b;
                        androidx.compose.ui.Modifier modifier = u1.a_2.c(composer, modifierCompanion);
                        u2.h.o.getClass();
                        kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
                        composer.startReusableNode();
                        // composer.getInserting() picks between composer.createNode with the node
                        // factory and composer.useNode. The setter calls that follow run in both
                        // cases and must keep this order.
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        g1.t_2.H(composer, measurePolicy, u2.g_2.f_2);
                        g1.t_2.H(composer, localMap, u2.g_2.e);
                        g1.t_2.y(composer, iHashCode, u2.g_2.g);
                        g1.t_2.D(composer, u2.g_2.h);
                        g1.t_2.H(composer, modifier, u2.g_2.d);
                        // The progress element receives the same long as the button path below, so
                        // both states of this body share one value.
                        c1.q5_2.b(2, 0, 390, 24, color, 0L, composer, c0.j2_2.o(modifierCompanion, 18));
                        t8_2.b("Installing...", null, ColorTokens.getText(), 0L, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, composer, 6, 0, 131066);
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1989703089);
                        // The String is used only here, inside AuthComposables(str, 3) wrapped by
                        // o1.j_2.c. The Function0 is the first argument of c1.s5_2.b.
                        c1.s5_2.b(function0, null, false, null, c1.g0_2.a(color, 0L, 0L, 0L, composer, 14), null,
                                null, null, o1.j_2.c(1747028025, new AuthComposables(str, 3), composer), composer,
                                805306368, 494);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return yj.b0_2.a;
            }
            default: {
                androidx.compose.ui.Modifier modifier2 = (androidx.compose.ui.Modifier) this.$showInstallDialog;
                w0.j_2 state = (w0.j_2) this.$showLogViewer$delegate;
                Composer composer3 = (Composer) obj;
                int i3 = (Integer) obj2;
                if (composer3.shouldExecute((i3 & 3) != 2, i3 & 1)) {
                    long size = this.$_showPresetDialog$delegate;
                    boolean flag = this.$extensionId;
                    Object empty = g1.n_2.a;
                    // Packed value of an unspecified size
                    if (size != 9205357640488583168L) {
                        composer3.startReplaceGroup(3458246);
                        c0.b_2 arrangement = flag ? c0.c_2.b : c0.c_2.a;
                        // The Modifier supplied by the constructor is the base that the size is
                        // applied to. Only the unsized path below passes it unchanged to
                        // uk.g0_2.d.
                        androidx.compose.ui.Modifier sizedModifier = c0.j2_2.n(modifier2, r3.h.b(size), r3.h.a(size), 0.0F, 0.0F, 12);
                        androidx.compose.ui.layout.MeasurePolicy measurePolicy2 = c0.d2_2.a(arrangement, u1.c_2.A, composer3, 0);
                        int iHashCode2 = Long.hashCode(composer3.getCompositeKeyHashCode());
                        CompositionLocalMap localMap2 = composer3.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier modifier3 = u1.a_2.c(composer3, sizedModifier);
                        u2.h.o.getClass();
                        kotlin.jvm.functions.Function0 nodeFactory2 = u2.g_2.b;
                        composer3.startReusableNode();
                        if (composer3.getInserting()) {
                            composer3.createNode(nodeFactory2);
                        } else {
                            composer3.useNode();
                        }
                        g1.t_2.H(composer3, measurePolicy2, u2.g_2.f_2);
                        g1.t_2.H(composer3, localMap2, u2.g_2.e);
                        g1.t_2.y(composer3, iHashCode2, u2.g_2.g);
                        g1.t_2.D(composer3, u2.g_2.h);
                        g1.t_2.H(composer3, modifier3, u2.g_2.d);
                        // The callback is rebuilt only when composer.changedInstance reports a
                        // changed state or nothing is stored yet (g1.n_2.a marks empty). Otherwise
                        // the stored one is reused.
                        boolean zChanged = composer3.changedInstance(state);
                        Object objectRememberedValue2 = composer3.rememberedValue();
                        if (zChanged || objectRememberedValue2 == empty) {
                            // The sized path remembers w0.d_2(state, 0) and the unsized path
                            // remembers w0.d_2(state, 1). Each sits in its own replace group, so a
                            // change of size between frames does not hand one path the other's
                            // stored callback.
                            objectRememberedValue2 = new w0.d_2(state, 0);
                            composer3.updateRememberedValue(objectRememberedValue2);
                        }
                        // Inside the row, uk.g0_2.d gets 6 and the plain u1.o_2.b modifier,
                        // because sizing already lives on the row node. The unsized path passes 0
                        // and the caller's modifier instead.
                        uk.g0_2.d(6, composer3, (kotlin.jvm.functions.Function0) objectRememberedValue2, u1.o_2.b, flag);
                        composer3.endNode();
                        composer3.endReplaceGroup();
                    } else {
                        // This path opens no layout node, so unlike the sized path it has no
                        // endNode to pair.
                        composer3.startReplaceGroup(4389176);
                        boolean zChanged2 = composer3.changedInstance(state);
                        Object objectRememberedValue3 = composer3.rememberedValue();
                        if (zChanged2 || objectRememberedValue3 == empty) {
                            objectRememberedValue3 = new w0.d_2(state, 1);
                            composer3.updateRememberedValue(objectRememberedValue3);
                        }
                        uk.g0_2.d(0, composer3, (kotlin.jvm.functions.Function0) objectRememberedValue3, modifier2, flag);
                        composer3.endReplaceGroup();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return yj.b0_2.a;
            }
        }
    }

    /**
     * Sets $r8$classId to 0. onClick and label are stored in the Object fields and cast back to
     * Function0 and String in branch 0.
     */
    public ExtensionInstallLambda(boolean z, kotlin.jvm.functions.Function0 onClick, long j, String label) {
        this.$r8$classId = 0;
        this.$extensionId = z;
        this.$showInstallDialog = onClick;
        this.$_showPresetDialog$delegate = j;
        this.$showLogViewer$delegate = label;
    }
}
