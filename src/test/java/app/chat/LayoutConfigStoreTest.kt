package app.chat

import androidx.datastore.preferences.core.edit
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.LayoutConfig
import com.gallavex.belvirel.data.models.RowId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home layout is saved and read back through the settings of the service graph. */
@RunWith(RobolectricTestRunner::class)
class LayoutConfigStoreTest {
    private val settings = AnimePrefs.settingsRepository()

    @Test
    fun savedLayoutReadsBackAndUnreadableOnesFallBack() = runBlocking {
        assertEquals(LayoutConfig.DEFAULT, settings.layoutFlow.first())

        val edited = LayoutConfig.DEFAULT.moveDown(RowId.CONTINUE_WATCHING).setVisible(RowId.UPCOMING, false)
        settings.saveLayout(edited)
        assertEquals(edited, settings.layoutFlow.first())

        // a layout of a newer version is not read; the default stands
        settings.dataStore.edit { it[SettingsRepository.LAYOUT_KEY] = """{"version":2,"rows":[]}""" }
        assertEquals(LayoutConfig.DEFAULT, settings.layoutFlow.first())

        // unknown rows are dropped, rows the saved layout lacks come back visible at the end
        settings.dataStore.edit {
            it[SettingsRepository.LAYOUT_KEY] =
                """{"version":1,"rows":[{"id":"hidden_gems","visible":false},{"id":"gone_row","visible":true}]}"""
        }
        val read = settings.layoutFlow.first()
        assertEquals(RowId.HIDDEN_GEMS, read.rows.first().id)
        assertEquals(false, read.rows.first().visible)
        assertEquals(RowId.entries.size, read.rows.size)
    }
}
