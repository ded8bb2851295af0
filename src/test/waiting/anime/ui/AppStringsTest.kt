// Waits here (not compiled) until anime/ui/AppStrings.java builds; then these members move into
// src/test/java/anime/ui/AppStringsTest.kt (J12, language choice) beside the title test.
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
        assertEquals("English is used as the fallback for missing translations.", spanish.appLanguageFallbackNote)
        assertEquals("Möchtest du Kumoview wirklich beenden?", stringsFor("de").exitAppMessage)
        assertEquals("Continue Watching", stringsFor("hi").continueWatching) // never translated
        for (unknown in listOf("xx", null)) {
            val strings = stringsFor(unknown)
            assertEquals("Logout", strings.logout)
            assertEquals("Play", strings.play)
        }
    }

