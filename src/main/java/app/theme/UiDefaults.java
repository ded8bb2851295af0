/*
 * Global MutableState defaults for corner radii, the settings title size and card elevation; the
 * radii hold boxed Dp values and the title size holds a boxed Integer.
 */
package app.theme;

import androidx.compose.runtime.MutableState;
import app.snapshot.ComposerOps;
import app.unit.Dp;

public abstract class UiDefaults {

    public static final MutableState cardRadius = ComposerOps.stateOf(Dp.box(12));
    public static final MutableState sheetRadius = ComposerOps.stateOf(Dp.box(24));
    public static final MutableState navPillRadius = ComposerOps.stateOf(Dp.box(28));

    public static final MutableState settingsTitleSize = ComposerOps.stateOf(42);

    public static final MutableState elevatedCards = ComposerOps.stateOf(Boolean.FALSE);
}
