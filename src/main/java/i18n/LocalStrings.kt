package i18n

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import anime.ui.LocalAppStrings
import anime.ui.LocalizedStrings
import anime.ui.displayTitle
import com.gallavex.belvirel.data.models.AnimeItem

/** The interface strings in effect at the call site (LocalAppStrings), under the names the shared composables read. */
object LocalStrings {
    val current: UiStrings
        @Composable @ReadOnlyComposable get() = UiStrings(LocalAppStrings.current)
}

class UiStrings(private val strings: LocalizedStrings) {
    val cancel: String get() = strings.cancel
    val retry: String get() = strings.retry

    /** The error screen's title and message: the no-connection texts. */
    val errorTitle: String get() = strings.noInternetTitle
    val errorMessage: String get() = strings.noInternetMessage
}

/** The anime's title as the title setting picks it. */
@Composable
fun localizedTitle(item: AnimeItem): String = item.displayTitle()
