/*
 * Carries the full set of inputs for the details screen as one function object, so the composer
 * can later run the screen body with just a Composer and change flags. The constructor stores
 * fifteen values; invoke reads them back and forwards them, together with the incoming flags, to
 * DetailsScreenKt.detailsContent, then returns Unit2.INSTANCE.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import com.gallavex.belvirel.data.models.AnimeDetails;
import functions.Callback;
import functions.Function12;
import lang.Unit2;

import kotlin.jvm.functions.Function2;

/**
 * Holds no mutable state: every field is final and set once in the constructor, so one instance
 * always renders with the same inputs.
 */
public final class AnimeDetailsLambda implements Function2 {
    public final AnimeDetails animeDetails;
    public final kotlin.jvm.functions.Function0 onEpisodeClick;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function1 episodesState;
    /**
     * One of two boolean inputs; isBookmarked further down is the other, and the two sit at
     * different positions in the forwarded call.
     */
    public final boolean isLoadingEpisodes;
    public final kotlin.jvm.functions.Function1 paginatedEpisodes;
    public final kotlin.jvm.functions.Function0 onFavoriteToggle;
    public final kotlin.jvm.functions.Function0 onShareClick;
    public final AnimeInfoUiState animeInfoUiState;
    public final kotlin.jvm.functions.Function1 watchStatus;
    public final kotlin.jvm.functions.Function1 downloadsState;
    public final kotlin.jvm.functions.Function0 onDownloadClick;
    public final boolean isBookmarked;
    public final kotlin.jvm.functions.Function1 favoritesState;
    public final kotlin.jvm.functions.Function1 historyState;

    /**
     * No argument is checked for null here; whatever is passed goes straight to detailsContent on
     * each invoke.
     */
    public AnimeDetailsLambda(AnimeDetails animeDetails, kotlin.jvm.functions.Function0 onEpisodeClick, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function1 episodesState, boolean isLoadingEpisodes, kotlin.jvm.functions.Function1 paginatedEpisodes, kotlin.jvm.functions.Function0 onFavoriteToggle, kotlin.jvm.functions.Function0 onShareClick, AnimeInfoUiState animeInfoUiState, kotlin.jvm.functions.Function1 watchStatus, kotlin.jvm.functions.Function1 downloadsState, kotlin.jvm.functions.Function0 onDownloadClick, boolean isBookmarked, kotlin.jvm.functions.Function1 favoritesState, kotlin.jvm.functions.Function1 historyState) {
        this.animeDetails = animeDetails;
        this.onEpisodeClick = onEpisodeClick;
        this.onRetry = onRetry;
        this.episodesState = episodesState;
        this.isLoadingEpisodes = isLoadingEpisodes;
        this.paginatedEpisodes = paginatedEpisodes;
        this.onFavoriteToggle = onFavoriteToggle;
        this.onShareClick = onShareClick;
        this.animeInfoUiState = animeInfoUiState;
        this.watchStatus = watchStatus;
        this.downloadsState = downloadsState;
        this.onDownloadClick = onDownloadClick;
        this.isBookmarked = isBookmarked;
        this.favoritesState = favoritesState;
        this.historyState = historyState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer, or a second that is not an Integer, fails with
        // ClassCastException, and a null second argument fails on unboxing.
        Composer composer = (Composer) obj;
        // The changed value is passed through exactly as received, so detailsContent gets the
        // caller's own skipping flags rather than a freshly built set.
        int changed = ((Integer) obj2).intValue();
        AnimeDetails animeDetails = this.animeDetails;
        kotlin.jvm.functions.Function0 onEpisodeClick = this.onEpisodeClick;
        kotlin.jvm.functions.Function0 onRetry = this.onRetry;
        kotlin.jvm.functions.Function1 episodesState = this.episodesState;
        boolean isLoadingEpisodes = this.isLoadingEpisodes;
        kotlin.jvm.functions.Function1 paginatedEpisodes = this.paginatedEpisodes;
        kotlin.jvm.functions.Function0 onFavoriteToggle = this.onFavoriteToggle;
        kotlin.jvm.functions.Function0 onShareClick = this.onShareClick;
        AnimeInfoUiState animeInfoUiState = this.animeInfoUiState;
        kotlin.jvm.functions.Function1 watchStatus = this.watchStatus;
        kotlin.jvm.functions.Function1 downloadsState = this.downloadsState;
        kotlin.jvm.functions.Function0 onDownloadClick = this.onDownloadClick;
        boolean isBookmarked = this.isBookmarked;
        kotlin.jvm.functions.Function1 favoritesState = this.favoritesState;
        kotlin.jvm.functions.Function1 historyState = this.historyState;
        // Argument order must match detailsContent exactly. Several neighbours share a type (the
        // Function0 fields, the Function1 fields, the two booleans), so swapping two of them still
        // compiles and passes the wrong value. All fields are final, so a changed value needs a
        // new instance.
        DetailsScreenKt.detailsContent(animeDetails, onEpisodeClick, onRetry, episodesState, isLoadingEpisodes, paginatedEpisodes, onFavoriteToggle, onShareClick, animeInfoUiState, watchStatus, downloadsState, onDownloadClick, isBookmarked, favoritesState, historyState, composer, changed);
        // The Unit instance is returned because the Function2 contract requires an Object result.
        return Unit2.INSTANCE;
    }
}
