/*
 * Builds a lookup table that turns each RowId constant into a small case number, 1 to 8 in the
 * order listed, indexed by the constant's ordinal. Code that switches on a RowId can read the
 * table at row.ordinal() and branch on that number. Any RowId not listed keeps the default 0.
 */
package app.settings2;

import com.gallavex.belvirel.data.models.RowId;

public abstract class RowIdSwitchMap {
    public static final int[] $SwitchMap$com$gallavex$belvirel$data$models$RowId;

    static {
        int[] mapping = new int[RowId.values().length];
        // If a constant is absent from RowId at run time, the NoSuchFieldError is swallowed. That
        // slot stays 0 and the remaining entries are still filled.
        try {
            mapping[RowId.CONTINUE_WATCHING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RowId.LATEST_EPISODES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RowId.TRENDING_WEEK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RowId.NEW_SEASONS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RowId.NEW_ON_APP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RowId.RECOMMENDED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RowId.UPCOMING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RowId.HIDDEN_GEMS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$gallavex$belvirel$data$models$RowId = mapping;
    }
}
