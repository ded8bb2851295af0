/*
 * Builds, once when the class loads, an array indexed by RowId ordinal that numbers eight named
 * rows from 1 to 8 in the order listed; entries for any other ordinal stay 0. Each store sits in
 * its own try block that catches NoSuchFieldError, so a missing constant leaves its entry at 0
 * instead of stopping class loading.
 */
package app.home;

import com.gallavex.belvirel.data.models.RowId;

public abstract class RowIdOrdinalMap {
    /**
     * Look up with ordinalMap[row.ordinal()]; for example TRENDING_WEEK gives 3 and HIDDEN_GEMS
     * gives 8.
     */
    public static final int[] ordinalMap;

    static {
        // The tab mapping is built but not kept; only the row mapping is stored.
        int[] tabMapping = new int[HomeTab.values().length];
        try {
            tabMapping[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            HomeTab tab = HomeTab.Home;
            tabMapping[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            HomeTab tab = HomeTab.Home;
            tabMapping[3] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            HomeTab tab = HomeTab.Home;
            tabMapping[2] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            HomeTab tab = HomeTab.Home;
            tabMapping[4] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            HomeTab tab = HomeTab.Home;
            tabMapping[5] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        // Sized by the current RowId count, so every ordinal has an entry, 0 for rows not listed
        // below.
        int[] iArr = new int[RowId.values().length];
        try {
            iArr[RowId.CONTINUE_WATCHING.ordinal()] = 1;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[RowId.LATEST_EPISODES.ordinal()] = 2;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[RowId.TRENDING_WEEK.ordinal()] = 3;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr[RowId.NEW_SEASONS.ordinal()] = 4;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr[RowId.NEW_ON_APP.ordinal()] = 5;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            iArr[RowId.RECOMMENDED.ordinal()] = 6;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            iArr[RowId.UPCOMING.ordinal()] = 7;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            iArr[RowId.HIDDEN_GEMS.ordinal()] = 8;
        } catch (NoSuchFieldError unused14) {
        }
        // Published only after every entry is written.
        ordinalMap = iArr;
    }
}
