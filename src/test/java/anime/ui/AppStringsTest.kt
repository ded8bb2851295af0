/*
 * Checks the string lookup by language and the choice of title. stringsFor turns a language code
 * into an AppLanguage and builds LocalizedStrings from that language's table, falling back to
 * DefaultAppStrings when appStringsByLanguage has no entry for it. The title test runs
 * displayTitle inside a bare Composition whose applier does nothing, so the only input that
 * matters is the value provided for LocalUseEnglishTitles.
 */
package anime.ui

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import com.gallavex.belvirel.data.models.AnimeTitle
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The language setting picks that language's strings; the title setting picks English or romaji titles. */
@RunWith(RobolectricTestRunner::class)
class AppStringsTest {
    private fun stringsFor(code: String?): LocalizedStrings {
        val language = AppLanguage.fromCode(code)
        return localizedStrings(language, appStringsByLanguage[language] ?: DefaultAppStrings)
    }

    @Test
    fun languageCodeGivesThatLanguagesStrings() {
        val spanish = stringsFor("es")
        assertEquals("Cerrar sesión", spanish.logout) // settings block
        assertEquals("Reproducir", spanish.play) // playback block
        assertEquals("Resultados: 3", spanish.resultsCount(3))
        // This note stays in English even in the Spanish table.
        assertEquals("English is used as the fallback for missing translations.", spanish.appLanguageFallbackNote)
        assertEquals("Abmelden", stringsFor("de").logout)
        assertEquals("Continue Watching", stringsFor("hi").continueWatching) // never translated
        // An unknown code and a null code both end up with the English texts.
        for (unknown in listOf("xx", null)) {
            val strings = stringsFor(unknown)
            assertEquals("Logout", strings.logout)
            assertEquals("Play", strings.play)
        }
    }

    @Test
    fun titleChoicePicksEnglishOrRomaji() {
        val title = AnimeTitle(english = "Attack on Titan", native = "進撃の巨人", romaji = "Shingeki no Kyojin")
        fun shown(choice: Boolean?): String {
            var text = ""
            // The applier's methods are empty because the content emits no nodes; setContent
            // composes the lambda at once, which writes the title into text before dispose.
            val composition = Composition(object : AbstractApplier<Unit>(Unit) {
                override fun insertTopDown(index: Int, instance: Unit) {}
                override fun insertBottomUp(index: Int, instance: Unit) {}
                override fun remove(index: Int, count: Int) {}
                override fun move(from: Int, to: Int, count: Int) {}
                override fun onClear() {}
            }, Recomposer(Dispatchers.Unconfined))
            composition.setContent { CompositionLocalProvider(LocalUseEnglishTitles provides choice) { text = title.displayTitle() } }
            composition.dispose()
            return text
        }
        // Here false gives the English title and true the romaji one; null falls back to English.
        assertEquals("Attack on Titan", shown(false))
        assertEquals("Shingeki no Kyojin", shown(true))
        assertEquals("Attack on Titan", shown(null))
    }
}
