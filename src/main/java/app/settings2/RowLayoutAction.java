/*
 * Stores every argument for one LayoutRowItem call so the row item can be drawn later through a
 * two-argument function. invoke receives a Composer and a changed value, then calls
 * SettingsScreenKt.LayoutRowItem with the stored row, its index, the row count, the four callbacks
 * and the modifier.
 */
package app.settings2;

import androidx.compose.runtime.Composer;
import com.gallavex.belvirel.data.models.LayoutRow;

import app.snapshot.t_2;

import kotlin.jvm.functions.Function2;

import ok.k;

import androidx.compose.ui.*;

import yj.b0_2;

public final class RowLayoutAction implements Function2 {
    public final LayoutRow $row;
    public final int $rowIndex;
    public final int $rowCount;
    public final kotlin.jvm.functions.Function1 $onRemove;
    public final kotlin.jvm.functions.Function0 $onMoveUp;
    public final kotlin.jvm.functions.Function0 $onMoveDown;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final androidx.compose.ui.Modifier $modifier;

    /**
     * The changed argument is accepted but not kept. invoke works out its own value for it.
     */
    public RowLayoutAction(LayoutRow row, int rowIndex, int rowCount, kotlin.jvm.functions.Function1 onRemove, kotlin.jvm.functions.Function0 onMoveUp, kotlin.jvm.functions.Function0 onMoveDown, kotlin.jvm.functions.Function1 onSelect, androidx.compose.ui.Modifier modifier, int changed) {
        this.$row = row;
        this.$rowIndex = rowIndex;
        this.$rowCount = rowCount;
        this.$onRemove = onRemove;
        this.$onMoveUp = onMoveUp;
        this.$onMoveDown = onMoveDown;
        this.$onSelect = onSelect;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        composer = (Composer)composer;
        ((Number)changed).intValue();
        // changed is replaced by the result of t_2.L(1) before it goes to LayoutRowItem, and 0 is
        // passed as the final argument.
        changed = t_2.L(1);
        SettingsScreenKt.LayoutRowItem(this.$row, this.$rowIndex, this.$rowCount, this.$onRemove, this.$onMoveUp, this.$onMoveDown, this.$onSelect, this.$modifier, (Composer)composer, (int)changed, 0);
        return b0_2.a;
    }
}
