package app.ui3;

import com.gallavex.belvirel.data.models.LatestEpisodeLang;

public abstract class LatestEpisodeLangMap {
    /**
     * Indexed by LatestEpisodeLang ordinal. SUB, DUB and SUB_DUB map to 1, 2 and 3; any other
     * constant stays 0, so a switch on it takes its default case.
     */
    public static final int[] $SwitchMap$com$gallavex$belvirel$data$models$LatestEpisodeLang;

    // Maps enum ordinals to the case numbers used by switches; constants missing at runtime are skipped.
    static {
        int[] map = new int[LatestEpisodeLang.values().length];
        try {
            map[LatestEpisodeLang.SUB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LatestEpisodeLang.DUB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LatestEpisodeLang.SUB_DUB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$gallavex$belvirel$data$models$LatestEpisodeLang = map;
    }
}
