/*
 * Second table of the same shape: a stored index picks one of thirty static calls on model
 * classes, from BffTriviaStartResponse through ReanimeExportLibrary, and get() returns that call's
 * result each time it is invoked. Numbering restarts at zero, so index 0 here means something
 * different from index 0 in ModelSupplierA. Which table an index belongs to is fixed by the class
 * the caller instantiates.
 */
package supplier;

import com.gallavex.belvirel.data.models.BffTriviaStartResponse;
import com.gallavex.belvirel.data.models.BffWheelConfig;
import com.gallavex.belvirel.data.models.ChatMemberProfileResponse;
import com.gallavex.belvirel.data.models.ChatMessage;
import com.gallavex.belvirel.data.models.ChatMessageContextResponse;
import com.gallavex.belvirel.data.models.ChatMessageMetadata;
import com.gallavex.belvirel.data.models.ChatMessagesResponse;
import com.gallavex.belvirel.data.models.ChatReactionWs;
import com.gallavex.belvirel.data.models.ChatTypingWs;
import com.gallavex.belvirel.data.models.Comment;
import com.gallavex.belvirel.data.models.CommentsResponse;
import com.gallavex.belvirel.data.models.CommunityCategoriesResponse;
import com.gallavex.belvirel.data.models.CommunityCreatePostRequest;
import com.gallavex.belvirel.data.models.CommunityLeaderboardResponse;
import com.gallavex.belvirel.data.models.CommunityPostsResponse;
import com.gallavex.belvirel.data.models.ContinueWatchingResponse;
import com.gallavex.belvirel.data.models.DownloadStorageInfo;
import com.gallavex.belvirel.data.models.EpisodeItem;
import com.gallavex.belvirel.data.models.EpisodeListResponse;
import com.gallavex.belvirel.data.models.HomeData;
import com.gallavex.belvirel.data.models.LatestAiredResponse;
import com.gallavex.belvirel.data.models.LayoutConfigJson;
import com.gallavex.belvirel.data.models.NotificationsResponse;
import com.gallavex.belvirel.data.models.PlayerType;
import com.gallavex.belvirel.data.models.ReanimeExportLibrary;
import callback.Callback;

public final class ModelSupplierB implements Callback {
    /**
     * Set once by the constructor and never changed, so get() on one instance always reaches the
     * same branch. No bounds are enforced.
     */
    public final int index;

    public ModelSupplierB(int i) {
        this.index = i;
    }

    @Override
    public final Object get() {
        // The branch is chosen purely by number. For example, index 4 calls
        // ChatMessage.messageSerializer(), while 21 through 24 are four separate HomeData methods.
        // An off-by-one index there still compiles and returns something from HomeData, but from a
        // different method.
        switch (this.index) {
            case 0:
                return BffTriviaStartResponse.stringListSerializer();
            case 1:
                return BffWheelConfig.childSerializers4();
            case 2:
                return ChatMemberProfileResponse.watchHistorySerializer();
            case 3:
                return ChatMemberProfileResponse.watchlistSerializer();
            case 4:
                return ChatMessage.messageSerializer();
            case 5:
                return ChatMessageContextResponse.messagesSerializer();
            case 6:
                return ChatMessageMetadata.chatActionListSerializer();
            case 7:
                return ChatMessagesResponse.chatMessageListSerializer();
            case 8:
                return ChatReactionWs.reactionsSerializer();
            case 9:
                return ChatTypingWs.usersSerializer();
            case 10:
                // Cases 10 and 11 call two distinct Comment methods. The order of the pair is part
                // of the mapping, so swapping them swaps what holders of 10 and 11 receive.
                return Comment.commentSerializerCopy();
            case 11:
                return Comment.commentSerializer();
            case 12:
                return CommentsResponse.commentListSerializer();
            case 13:
                return CommunityCategoriesResponse.categoryListSerializer();
            case 14:
                return CommunityCreatePostRequest.stringListSerializer();
            case 15:
                return CommunityLeaderboardResponse.usersSerializer();
            case 16:
                return CommunityPostsResponse.postsSerializer();
            case 17:
                return ContinueWatchingResponse.dataSerializer();
            case 18:
                return DownloadStorageInfo.animeFoldersSerializer();
            case 19:
                return EpisodeItem.episodeSerializer();
            case 20:
                return EpisodeListResponse.episodesSerializer();
            case 21:
                return HomeData.recentSerializer();
            case 22:
                return HomeData.trendingSerializer();
            case 23:
                return HomeData.homeSerializer();
            case 24:
                return HomeData.spotlightSerializer();
            case 25:
                return LatestAiredResponse.latestAiredSerializer();
            case 26:
                return LayoutConfigJson.rowsSerializer();
            case 27:
                return NotificationsResponse.notificationListSerializer();
            case 28:
                return PlayerType.createSerializer();
            // Index 29 and every value outside 0 to 28, negatives included, return
            // ReanimeExportLibrary.exportDataSerializer(). ModelSupplierC opens at index 0 with
            // further ReanimeExportLibrary methods, so that class's entries are split across two
            // tables.
            default:
                return ReanimeExportLibrary.exportDataSerializer();
        }
    }
}
