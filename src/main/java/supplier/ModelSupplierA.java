/*
 * Maps a fixed integer index to one of thirty static calls on data model classes and returns that
 * call's result through the Callback get() method. The index is set at construction, so each
 * instance always reaches the same call. The call is made again on every get(), and nothing is
 * cached here. The model classes run in alphabetical order of name and continue in ModelSupplierB.
 */
package supplier;

import com.gallavex.belvirel.data.models.AnisurgeBackup;
import com.gallavex.belvirel.data.models.AnnouncementCreatePoll;
import com.gallavex.belvirel.data.models.AnnouncementPoll;
import com.gallavex.belvirel.data.models.AnnouncementPollVoteResponse;
import com.gallavex.belvirel.data.models.AnnouncementsResponse;
import com.gallavex.belvirel.data.models.BackupSettings;
import com.gallavex.belvirel.data.models.BatchScrapeStreamData;
import com.gallavex.belvirel.data.models.Bff2faConfirmResponse;
import com.gallavex.belvirel.data.models.BffAnimeGameItem;
import com.gallavex.belvirel.data.models.BffAnimeGuessHintResponse;
import com.gallavex.belvirel.data.models.BffAnimeGuessStartResponse;
import com.gallavex.belvirel.data.models.BffBerryPacksResponse;
import com.gallavex.belvirel.data.models.BffEmptyGameRequest;
import com.gallavex.belvirel.data.models.BffGameStatusResponse;
import com.gallavex.belvirel.data.models.BffMinesCashoutResponse;
import com.gallavex.belvirel.data.models.BffMinesCreateResponse;
import com.gallavex.belvirel.data.models.BffMinesRevealResponse;
import com.gallavex.belvirel.data.models.BffPublicUser;
import com.gallavex.belvirel.data.models.BffShopDownloadAllResponse;
import com.gallavex.belvirel.data.models.BffShopItemsResponse;
import com.gallavex.belvirel.data.models.BffShopMeResponse;
import com.gallavex.belvirel.data.models.BffShopOwnedResponse;
import callback.Callback;

/**
 * Holds no state but the index, so one instance stands for one slot of the table below, and two
 * instances with the same index behave identically.
 */
public final class ModelSupplierA implements Callback {
    /**
     * Selects the branch in get(). The constructor takes any int without a range check, and every
     * value outside 0 to 28 lands in the default branch.
     */
    public final int index;

    public ModelSupplierA(int i) {
        this.index = i;
    }

    @Override
    public final Object get() {
        // Every call re-runs the chosen static method rather than returning a stored object, so
        // any sharing of the result depends on that method. For example, index 7 calls
        // BackupSettings.settingsSerializer(), while 29, -1 or 1000 all call
        // BffShopOwnedResponse.ownedSerializer().
        switch (this.index) {
            case 0:
                return AnisurgeBackup.watchlistSerializer();
            case 1:
                return AnisurgeBackup.continueWatchingSerializer();
            case 2:
                return AnnouncementCreatePoll.optionsListSerializer();
            case 3:
                return AnnouncementPoll.optionsSerializer();
            case 4:
                return AnnouncementPollVoteResponse.optionsSerializer();
            case 5:
                return AnnouncementsResponse.announcementsSerializer();
            case 6:
                // Indices 6, 7 and 8 all go to BackupSettings through three different methods, so
                // neighbouring numbers are not interchangeable even when they name the same class.
                return BackupSettings.createSerializer();
            case 7:
                return BackupSettings.settingsSerializer();
            case 8:
                return BackupSettings.settingsSerializerCopy();
            case 9:
                return BatchScrapeStreamData.createStreamsSerializer();
            case 10:
                return Bff2faConfirmResponse.childSerializers3();
            case 11:
                return BffAnimeGameItem.newStringListSerializerCopy();
            case 12:
                return BffAnimeGameItem.newStringListSerializer();
            case 13:
                return BffAnimeGuessHintResponse.listStringSerializer();
            case 14:
                return BffAnimeGuessStartResponse.choicesSerializer();
            case 15:
                return BffAnimeGuessStartResponse.hintsSerializer();
            case 16:
                return BffBerryPacksResponse.packsSerializer();
            case 17:
                return BffEmptyGameRequest.createSerializer();
            case 18:
                return BffGameStatusResponse.statusSerializer();
            case 19:
                return BffMinesCashoutResponse.revealedTilesSerializer();
            case 20:
                return BffMinesCashoutResponse.mineTilesSerializer();
            case 21:
                return BffMinesCreateResponse.createSerializer();
            case 22:
                return BffMinesRevealResponse.revealTilesSerializer();
            case 23:
                return BffMinesRevealResponse.revealSerializer();
            case 24:
                return BffPublicUser.publicUserSerializer();
            case 25:
                return BffShopDownloadAllResponse.itemsSerializer();
            case 26:
                return BffShopItemsResponse.itemsSerializer();
            case 27:
                return BffShopMeResponse.ownedSerializer();
            case 28:
                return BffShopMeResponse.catalogSerializer();
            // The last slot has no case number of its own: 29 and every other value outside 0 to
            // 28 reach it, so an unknown index returns this result instead of failing. Renumbering
            // any case above changes what every stored index returns.
            default:
                return BffShopOwnedResponse.ownedSerializer();
        }
    }
}
