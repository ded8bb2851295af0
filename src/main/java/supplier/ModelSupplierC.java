/*
 * Third table in the series: each instance keeps one index, and get() dispatches it to one of
 * thirty static calls on model classes from ReanimeExportLibrary through W2gRoomDetail, returning
 * whatever that call produces. No argument is passed and nothing is stored, so the result depends
 * only on the index and on the called method.
 */
package supplier;

import com.gallavex.belvirel.data.models.ReanimeExportLibrary;
import com.gallavex.belvirel.data.models.RecommendationItem;
import com.gallavex.belvirel.data.models.RecommendationsResponse;
import com.gallavex.belvirel.data.models.RowId;
import com.gallavex.belvirel.data.models.ScheduleAnime;
import com.gallavex.belvirel.data.models.ScheduleApiResponse;
import com.gallavex.belvirel.data.models.ScheduleDay;
import com.gallavex.belvirel.data.models.SearchResponse;
import com.gallavex.belvirel.data.models.ServerInfo;
import com.gallavex.belvirel.data.models.SourceData;
import com.gallavex.belvirel.data.models.StickerMeResponse;
import com.gallavex.belvirel.data.models.StreamInfo;
import com.gallavex.belvirel.data.models.StreamingData;
import com.gallavex.belvirel.data.models.TopAnimeResponse;
import com.gallavex.belvirel.data.models.TrackerSyncAction;
import com.gallavex.belvirel.data.models.TrackerSyncJob;
import com.gallavex.belvirel.data.models.UpdateResponse;
import com.gallavex.belvirel.data.models.UserProfile;
import com.gallavex.belvirel.data.models.W2gRoomDetail;
import callback.Callback;

public final class ModelSupplierC implements Callback {
    /**
     * Accepts any int. The switch in get() is the only place it is interpreted.
     */
    public final int index;

    public ModelSupplierC(int i) {
        this.index = i;
    }

    @Override
    public final Object get() {
        // Worked example: an instance built with 12 returns SourceData.headersSerializer(), while
        // one built with 29 or 500 reaches the default and returns
        // W2gRoomDetail.roomDetailSerializer().
        switch (this.index) {
            case 0:
                // Indices 0 to 3 are four different ReanimeExportLibrary methods, continuing the
                // class that closed ModelSupplierB's table.
                return ReanimeExportLibrary.exportSerializer();
            case 1:
                return ReanimeExportLibrary.exportListSerializer();
            case 2:
                return ReanimeExportLibrary.exportItemsSerializer();
            case 3:
                return ReanimeExportLibrary.exportMetaSerializer();
            case 4:
                return RecommendationItem.stringListSerializer();
            case 5:
                return RecommendationsResponse.recommendationItemListSerializer();
            case 6:
                return RowId.rowIdSerializer();
            case 7:
                return ScheduleAnime.scheduleItemSerializer();
            case 8:
                return ScheduleApiResponse.scheduleSerializer();
            case 9:
                return ScheduleDay.scheduleAnimeSerializer();
            case 10:
                return SearchResponse.animeItemSerializer();
            case 11:
                return ServerInfo.serverInfoSerializer();
            case 12:
                return SourceData.headersSerializer();
            case 13:
                return StickerMeResponse.stickerListSerializer();
            case 14:
                return StreamInfo.subtitlesSerializer();
            case 15:
                // StreamingData takes five consecutive slots, 15 to 19, each bound to a different
                // method. The position inside the run is what selects the method.
                return StreamingData.streamingDataSerializer();
            case 16:
                return StreamingData.streamingMetaSerializer();
            case 17:
                return StreamingData.streamingListSerializer();
            case 18:
                return StreamingData.streamingSerializer();
            case 19:
                return StreamingData.streamingItemsSerializer();
            case 20:
                return TopAnimeResponse.createChildSerializer();
            case 21:
                return TrackerSyncAction.createSerializer();
            case 22:
                return TrackerSyncJob.jobSerializer();
            case 23:
                // UpdateResponse occupies 23 to 26 in the same way, one method per slot.
                return UpdateResponse.messageSerializer();
            case 24:
                return UpdateResponse.changelogSerializer();
            case 25:
                return UpdateResponse.filesSerializer();
            case 26:
                return UpdateResponse.fileListSerializer();
            case 27:
                return UserProfile.perksSerializer();
            case 28:
                return W2gRoomDetail.roomUsersSerializer();
            // Besides 29, any index outside 0 to 28 ends here, so a mistaken index gives
            // W2gRoomDetail's result rather than an exception.
            default:
                return W2gRoomDetail.roomDetailSerializer();
        }
    }
}
