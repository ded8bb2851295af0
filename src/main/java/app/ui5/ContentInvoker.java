/*
 * Captures the seventeen arguments of DetailsScreenKt.AnimeDetailsContent at construction and
 * replays them whenever invoke is called with a Composer. Every field is final and set once, so
 * each invocation passes the same values. invoke appends the composer and the int from
 * g1.t_2.L(14155777), then returns the Unit value.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import com.gallavex.belvirel.data.models.AnimeDetails;

import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
    public final AnimeDetails details;
    public final AnimeInfoUiState uiState;
    public final kotlin.jvm.functions.Function1 onItemSelected;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function1 onValueChanged;
    public final kotlin.jvm.functions.Function1 onOptionSelected;
    public final kotlin.jvm.functions.Function1 onLinkClick;
    public final kotlin.jvm.functions.Function1 onTagClick;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function0 onExpand;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function1 onEpisodeClick;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onSeasonClick;
    public final boolean loading;
    public final kotlin.jvm.functions.Function0 onClose;

    /**
     * Parameter order matches the field order and the argument order in invoke, so any reordering
     * here must be mirrored there. The two booleans sit ninth (expanded) and sixteenth (loading).
     */
    public ContentInvoker(AnimeDetails animeDetails, AnimeInfoUiState animeInfoUiState, kotlin.jvm.functions.Function1 onItemSelected,
            kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onValueChanged, kotlin.jvm.functions.Function1 onOptionSelected, kotlin.jvm.functions.Function1 onLinkClick, kotlin.jvm.functions.Function1 onTagClick,
            boolean expanded, kotlin.jvm.functions.Function0 onExpand, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function1 onEpisodeClick, kotlin.jvm.functions.Function0 onRefresh,
            kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 onSeasonClick, boolean loading, kotlin.jvm.functions.Function0 onClose, int i) {
        this.details = animeDetails;
        this.uiState = animeInfoUiState;
        this.onItemSelected = onItemSelected;
        this.onBack = onBack;
        this.onValueChanged = onValueChanged;
        this.onOptionSelected = onOptionSelected;
        this.onLinkClick = onLinkClick;
        this.onTagClick = onTagClick;
        this.expanded = expanded;
        this.onExpand = onExpand;
        this.onRetry = onRetry;
        this.onEpisodeClick = onEpisodeClick;
        this.onRefresh = onRefresh;
        this.onDismiss = onDismiss;
        this.onSeasonClick = onSeasonClick;
        this.loading = loading;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is read, and it is cast to Composer, so passing anything else
        // throws ClassCastException.
        Composer composer = (Composer) obj;
        // Fields are forwarded by position. AnimeDetailsContent receives the composer right after
        // onClose, followed by the int from g1.t_2.L.
        DetailsScreenKt.AnimeDetailsContent(this.details, this.uiState, this.onItemSelected, this.onBack,
                this.onValueChanged, this.onOptionSelected, this.onLinkClick, this.onTagClick, this.expanded,
                this.onExpand, this.onRetry, this.onEpisodeClick, this.onRefresh, this.onDismiss, this.onSeasonClick,
                this.loading, this.onClose, composer, g1.t_2.L(14155777));
        // Returns the same Unit value that the other Compose lambdas in this package return.
        return yj.b0_2.a;
    }
}
