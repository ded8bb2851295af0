/*
 * Builds, at class load, an int array indexed by RowId ordinal that maps eight row kinds to branch
 * numbers 1 to 8, and publishes it in a static field.
 */
package app.ui.compose2;

import com.gallavex.belvirel.data.models.RowId;

// Ordinal-to-branch tables for switches over Screen and RowId.
public abstract class RowIdSwitchMap {
    public static final int[] $SwitchMap$screens$Screen;

    static {
        int[] screenMap = new int[Screen.values().length];
        try {
            screenMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Screen home = Screen.Home;
            screenMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Screen home = Screen.Home;
            screenMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Slots never assigned stay 0, so a switch reading this table sends those RowId values to
        // its default branch; for example, UPCOMING maps to 4.
        int[] rowMap = new int[RowId.values().length];
        // Each assignment sits in its own try, so a RowId constant missing at runtime throws
        // NoSuchFieldError only for that entry, and the rest still fill in.
        try {
            rowMap[RowId.CONTINUE_WATCHING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            rowMap[RowId.LATEST_EPISODES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            rowMap[RowId.NEW_ON_APP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            rowMap[RowId.UPCOMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            rowMap[RowId.TRENDING_WEEK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            rowMap[RowId.NEW_SEASONS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            rowMap[RowId.RECOMMENDED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            rowMap[RowId.HIDDEN_GEMS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$screens$Screen = rowMap;
    }
}
