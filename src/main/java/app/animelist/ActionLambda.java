/*
 * Lets one two-argument function object stand in for several composable calls. Each instance holds
 * a kind, three untyped slots and a boolean, and invoke(composer, changed) casts the slots to the
 * chosen target's parameter types. Kinds 0 to 5, and any kind outside 0 to 6, forward to a
 * composable defined elsewhere and give it a changed value built from a fixed constant by
 * ComposerOps.updateChangedFlags. Kind 6 instead builds its layout inline: an outer column with a
 * row holding a weighted text column, followed by a button, where the flag picks the text, the
 * click handler and the color. Which slot holds which value is set by the constructor used, so the
 * same slot means different things for different kinds.
 */
package app.animelist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.cast.PresenceAvailability;

import app.chat3.ActionConstants;

import app.check.Preconditions;

import app.compose.ColorSchemeFactory;
import app.compose.NavigationBarItem;
import app.compose.Text;

import app.fonts.FontFamilies;

import app.functions.Callback;
import app.functions.ValueCallback;

import app.games.CoinFlipComposables;

import app.graphics.Color2;
import app.graphics.ColorPalette;
import app.graphics.ImageHolder;

import androidx.compose.ui.graphics.vector.*;

import app.input.InputFields;

import app.lang.LambdaPair;
import app.lang.Unit2;

import app.node.ComposeKeys;
import kotlin.jvm.functions.*;
import app.node.KeyHashSetter;
import app.node.LayoutNodeCompanion;
import app.node.NodeConstructor;

import app.runtime.ComposableLambda;

import app.settings.ExtensionsScreens;
import app.settings.TwoFactorSettingsUi;

import app.snapshot.ComposerOps;

import app.theme.ColorTokens;

import app.ui.Alignments;
import app.ui.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;
import app.ui.ModifierMaterializer;
import app.ui.VerticalAlignment;

import app.ui.layout.AlignmentBoxKt;
import app.ui.layout.AlignmentHolder;
import app.ui.layout.BoxAlignmentHelper;
import app.ui.layout.CardElevation;
import app.ui.layout.ConstraintsCache;
import app.ui.layout.LayoutSpec;
import androidx.compose.ui.layout.*;
import androidx.compose.foundation.layout.LayoutWeightElement;

import app.ui3.AnimeComposablesKt;
import app.ui3.ButtonContent2;

import app.units.TextUnits;

import app.util.BuilderUtil;

import com.gallavex.belvirel.data.models.BffCoinFlipResponse;
import com.gallavex.belvirel.data.models.ChatExtensionShare;

import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    /**
     * Chooses the branch in invoke. The fixed constructors set 6, 2, 5 or 3, and the two general
     * constructors take it from their last int argument.
     */
    public final int kind;
    /**
     * Its type depends on kind: the disabled-click callback for kind 6, the value callback for
     * kinds 2 and 5, the first coin flip response for kind 3.
     */
    public final Object first;
    /**
     * Its type depends on kind: the PresenceAvailability for kind 6, the ImageVector for kind 5,
     * the second coin flip response for kind 3, a Modifier for kind 0.
     */
    public final Object second;
    /**
     * Mostly the main displayed value (label, image holder, share or text), but the enabled-click
     * callback for kind 6.
     */
    public final Object subject;
    /**
     * Passed to each forwarding target as is. In kind 6 it selects the headline, the click
     * handler, the button color and the button content.
     */
    public final boolean flag;

    /**
     * Kind 6 constructor. Its slot placement must match the casts at the start of the kind 6
     * branch of invoke, or those casts throw ClassCastException.
     */
    public ActionLambda(boolean enabled, kotlin.jvm.functions.Function0 onEnabledClick, kotlin.jvm.functions.Function0 onDisabledClick, PresenceAvailability presence) {
        this.kind = 6;
        this.flag = enabled;
        this.subject = onEnabledClick;
        this.first = onDisabledClick;
        this.second = presence;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        if (kind == 0) {
            Composer composer = (Composer) obj;
            ((Number) obj2).intValue();
            // Kind 0: subject is the label, first the toggle callback, second the Modifier.
            AnimeListComponents.labeledToggle((String) this.subject, this.flag, (kotlin.jvm.functions.Function1) this.first, (Modifier) this.second, composer, ComposerOps.updateChangedFlags(1));
            return Unit2.INSTANCE;
        } else if (kind == 1) {
            Composer composer = (Composer) obj;
            ((Number) obj2).intValue();
            // Kind 1 passes second as the Function0 and first as the Function1, the reverse of
            // their field order.
            AnimeComposablesKt.imageOption((ImageHolder) this.subject, this.flag, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function1) this.first, composer, ComposerOps.updateChangedFlags(1));
            return Unit2.INSTANCE;
        } else if (kind == 2) {
            Composer composer = (Composer) obj;
            ((Number) obj2).intValue();
            InputFields.labeledInput((String) this.subject, (kotlin.jvm.functions.Function1) this.first, this.flag, (kotlin.jvm.functions.Function0) this.second, composer, ComposerOps.updateChangedFlags(1));
            return Unit2.INSTANCE;
        } else if (kind == 3) {
            Composer composer = (Composer) obj;
            ((Number) obj2).intValue();
            // Kind 3 passes the two responses in the order they were given to the kind 3
            // constructor.
            CoinFlipComposables.coinFlipResult((BffCoinFlipResponse) this.first, (BffCoinFlipResponse) this.second, (String) this.subject, this.flag, composer, ComposerOps.updateChangedFlags(1));
            return Unit2.INSTANCE;
        } else if (kind == 4) {
            Composer composer = (Composer) obj;
            ((Number) obj2).intValue();
            ExtensionsScreens.extensionShareCard((ChatExtensionShare) this.subject, this.flag, (kotlin.jvm.functions.Function0) this.first, (kotlin.jvm.functions.Function0) this.second, composer, ComposerOps.updateChangedFlags(385));
            return Unit2.INSTANCE;
        } else if (kind == 5) {
            Composer composer = (Composer) obj;
            ((Number) obj2).intValue();
            // Kind 5 keeps the image vector in second and the value callback in first, matching
            // the ImageVector constructor.
            TwoFactorSettingsUi.optionRow((androidx.compose.ui.graphics.vector.ImageVector) this.second, (String) this.subject, this.flag, (kotlin.jvm.functions.Function1) this.first, composer, ComposerOps.updateChangedFlags(49));
            return Unit2.INSTANCE;
        } else if (kind != 6) {
            Composer composer = (Composer) obj;
            ((Number) obj2).intValue();
            // Reached by every kind not in 0 to 6. Here second must be a Modifier and first a
            // Function0.
            ActionConstants.actionRow((String) this.subject, this.flag, (Modifier) this.second, (kotlin.jvm.functions.Function0) this.first, composer, ComposerOps.updateChangedFlags(7));
            return Unit2.INSTANCE;
        } else {
            kotlin.jvm.functions.Function0 onEnabledClick = (kotlin.jvm.functions.Function0) this.subject;
            kotlin.jvm.functions.Function0 onDisabledClick = (kotlin.jvm.functions.Function0) this.first;
            PresenceAvailability presence = (PresenceAvailability) this.second;
            Composer composer = (Composer) obj;
            int intValue = ((Number) obj2).intValue();
            // Only the low two bits of changed are tested. For example, changed 2 gives (2 & 3) ==
            // 2, so false is passed and the composer may skip to the group end. Changed 0 or 3
            // passes true and the layout is emitted.
            if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                composer.skipToGroupEnd();
            } else {
                // Outer column
                CardElevation outerSpacing = AlignmentHolder.spacedBy(14);
                HorizontalAlignment start = Alignments.START;
                androidx.compose.ui.layout.MeasurePolicy columnPolicy = ConstraintsCache.columnPolicy(outerSpacing, start, composer, 6);
                // The key hash, composition locals and modifier are read before startNode and
                // written into the node right after it is created or reused.
                int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier emptyModifier = ModifierCompanion.INSTANCE;
                Modifier modifier = ModifierMaterializer.materialize(composer, emptyModifier);
                LayoutNodeCompanion.INSTANCE.getClass();
                NodeConstructor constructor = ComposeKeys.CONSTRUCTOR;
                // Three startNode calls follow: the outer column, the row and the text column. The
                // three composer.endNode() calls below must match them one for one, in reverse
                // order.
                composer.startNode();
                // While inserting, a new node is made with the shared constructor. On
                // recomposition the existing node at this position is reused, so the call sequence
                // must stay the same between compositions.
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeKeys.SET_MEASURE_POLICY;
                ComposerOps.updateNode(composer, columnPolicy, setMeasurePolicy);
                kotlin.jvm.functions.Function2 setLocalMap = ComposeKeys.SET_LOCAL_MAP;
                ComposerOps.updateNode(composer, localMap, setLocalMap);
                Integer keyHashValue = keyHash;
                kotlin.jvm.functions.Function2 setKey = ComposeKeys.SET_KEY;
                ComposerOps.initNode(composer, keyHashValue, setKey);
                KeyHashSetter setKeyHash = ComposeKeys.SET_KEY_HASH;
                ComposerOps.applyKeyHash(composer, setKeyHash);
                kotlin.jvm.functions.Function2 setModifier = ComposeKeys.SET_MODIFIER;
                ComposerOps.updateNode(composer, modifier, setModifier);
                // Row inside the column
                VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                // Row children are 12 apart and centred vertically. The same constructor and
                // setter functions as the column are reused.
                MeasurePolicy rowPolicy = BoxAlignmentHelper.rowPolicy(AlignmentHolder.spacedBy(12), centerVertically, composer, 54);
                int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier rowModifier = ModifierMaterializer.materialize(composer, emptyModifier);
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposerOps.updateNode(composer, rowPolicy, setMeasurePolicy);
                ComposerOps.updateNode(composer, rowLocalMap, setLocalMap);
                BuilderUtil.updateKeyHash(rowKeyHash, composer, setKey, composer, setKeyHash);
                ComposerOps.updateNode(composer, rowModifier, setModifier);
                if (!(1.0F > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero");
                }
                // Weighted text column
                androidx.compose.foundation.layout.LayoutWeightElement weight = new androidx.compose.foundation.layout.LayoutWeightElement(1.0F, true);
                androidx.compose.ui.layout.MeasurePolicy textColumnPolicy = ConstraintsCache.columnPolicy(AlignmentHolder.DEFAULT, start, composer, 0);
                int textKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap textLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier textModifier = ModifierMaterializer.materialize(composer, weight);
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposerOps.updateNode(composer, textColumnPolicy, setMeasurePolicy);
                ComposerOps.updateNode(composer, textLocalMap, setLocalMap);
                BuilderUtil.updateKeyHash(textKeyHash, composer, setKey, composer, setKeyHash);
                ComposerOps.updateNode(composer, textModifier, setModifier);
                boolean enabled = this.flag;
                // A true flag shows Enabled, false shows Disabled.
                String status = enabled ? "Enabled" : "Disabled";
                Text.text(status, null, ColorTokens.textPrimary(), TextUnits.sp(16), FontFamilies.HEADING, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 199680, 0, 131026);
                // presence is otherwise unused. getClass throws NullPointerException when the
                // constructor received null, so the subtitle below is never drawn without a
                // presence value.
                presence.getClass();
                Text.text("Connected via Gateway", null, ColorTokens.textSecondary(), TextUnits.sp(12), null, null, 0L, null, null,
                        TextUnits.sp(17), 0, false, 0, 0, null, composer, 3072, 6, 130034);
                // These two calls close the text column and then the row. The button that follows
                // is therefore a child of the outer column, placed under the row.
                composer.endNode();
                composer.endNode();
                // Taps go to onEnabledClick when the flag is true and to onDisabledClick when it
                // is false.
                kotlin.jvm.functions.Function0 onClick = !enabled ? onDisabledClick : onEnabledClick;
                LayoutSpec layoutSpec = ColorSchemeFactory.DEFAULT_SPEC;
                // The container color is the accent token when enabled and a fixed ARGB constant
                // otherwise. The button content is remembered under a fixed key and is given the
                // same flag.
                NavigationBarItem.render(onClick, null, false, null,
                        ColorSchemeFactory.colors(enabled ? ColorTokens.accent() : ColorPalette.fromArgb(4283983346L), Color2.CONTENT, 0L, 0L, composer, 12), null,
                        null, null, ComposableLambda.remember(216397258, new ButtonContent2(enabled, 10), composer), composer, 805306368, 494);
                // Closes the outer column, the last of the three open nodes.
                composer.endNode();
            }
            return Unit2.INSTANCE;
        }
    }

    /**
     * General constructor: kind comes from i2, and i is not stored. obj goes to subject, obj2 to
     * second and function to first.
     */
    public ActionLambda(Object obj, boolean z, Object obj2, LambdaPair function, int i, int i2) {
        this.kind = i2;
        this.subject = obj;
        this.flag = z;
        this.second = obj2;
        this.first = function;
    }

    /**
     * Kind 2 constructor. The int argument is ignored. Invoke passes these values to
     * InputFields.labeledInput in the order subject, first, flag, second.
     */
    public ActionLambda(String str, kotlin.jvm.functions.Function1 onValue, boolean z, kotlin.jvm.functions.Function0 onClick, int i) {
        this.kind = 2;
        this.subject = str;
        this.first = onValue;
        this.flag = z;
        this.second = onClick;
    }

    /**
     * Like the other general constructor, but with the last two object parameters in the opposite
     * order. kind again comes from i2, and i is dropped.
     */
    public ActionLambda(Object obj, boolean z, LambdaPair function, Object obj2, int i, int i2) {
        this.kind = i2;
        this.subject = obj;
        this.flag = z;
        this.first = function;
        this.second = obj2;
    }

    /**
     * Kind 5 constructor. The int argument is ignored.
     */
    public ActionLambda(androidx.compose.ui.graphics.vector.ImageVector imageLoader, String str, boolean z, kotlin.jvm.functions.Function1 onValue, int i) {
        this.kind = 5;
        this.second = imageLoader;
        this.subject = str;
        this.flag = z;
        this.first = onValue;
    }

    /**
     * Kind 3 constructor. The two responses keep their argument order in first and second, and the
     * int argument is ignored.
     */
    public ActionLambda(BffCoinFlipResponse bffCoinFlipResponse, BffCoinFlipResponse bffCoinFlipResponse2, String str, boolean z, int i) {
        this.kind = 3;
        this.first = bffCoinFlipResponse;
        this.second = bffCoinFlipResponse2;
        this.subject = str;
        this.flag = z;
    }
}
