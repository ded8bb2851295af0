package app.schedule

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import anime.ui.displayTitle
import app.settings.ColumnContainer
import app.settings.InfoComponents
import app.theme.ThemeTokens
import com.gallavex.belvirel.data.models.ScheduleAnime

/** The `app.schedule` screens facade (Java and Kotlin callers name its composables as AppScreens' statics). */
object AppScreens {
    /**
     * The schedule's empty placeholder (a day, or the whole week, with no entry: ButtonContent2 kinds 3 and 4): with
     * the filter on ([filtered]) no entry matches it, else there is none.
     */
    @JvmStatic
    fun StatusItem(filtered: Boolean, composer: Composer, changed: Int) {
        val item: @Composable () -> Unit = {
            val strings = anime.ui.LocalAppStrings.current
            Text(
                if (filtered) strings.noMatchingEpisodes else strings.noEpisodesFound,
                color = ThemeTokens.textSecondary, modifier = Modifier.padding(16.dp),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (item as (Composer, Int) -> Unit)(composer, changed)
    }

    /**
     * A screen's entry: its [label], in the text colour while [enabled], muted otherwise
     * (MessageButtonContent's case 2 restarts it with its own composer).
     */
    @JvmStatic
    fun ScreenEntry(changed: Int, composer: Composer, label: String, enabled: Boolean) {
        val entry: @Composable () -> Unit = { Text(label, color = if (enabled) ThemeTokens.text else ThemeTokens.textSecondary) }
        @Suppress("UNCHECKED_CAST")
        (entry as (Composer, Int) -> Unit)(composer, changed)
    }

    /**
     * A theme's badge: its [title] on a rounded chip, in the accent colour while [enabled], muted otherwise
     * (SettingLambda's case 0 restarts it with its own composer).
     */
    @JvmStatic
    fun themeBadge(changed: Int, composer: Composer, title: String, enabled: Boolean) {
        val badge: @Composable () -> Unit = {
            Text(
                title, Modifier.border(1.dp, if (enabled) ThemeTokens.accent else ThemeTokens.textSecondary, RoundedCornerShape(50))
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                color = if (enabled) ThemeTokens.accent else ThemeTokens.textSecondary, fontSize = 12.sp,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (badge as (Composer, Int) -> Unit)(composer, changed)
    }

    /** A row of a [label] and its [value] (ThemeLambda's case 0 restarts it). */
    @JvmStatic
    @Composable
    fun labelRow(label: String, value: String) = InfoComponents.InfoRow(label, value)

    /**
     * A settings entry (ScreenContentLambda's case 0): its [title] over its [subtitle], the current [value] at the
     * end; a tap runs [onClick]. [first] and [second] are taken as the caller passes them: nothing shows what they draw.
     */
    @JvmStatic
    @Composable
    fun settingsItem(title: String, subtitle: String, first: Int, second: Int, value: String, onClick: () -> Unit) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, color = ThemeTokens.text)
                Text(subtitle, color = ThemeTokens.textSecondary, fontSize = 12.sp)
            }
            Text(value, color = ThemeTokens.accent, fontSize = 13.sp)
        }
    }

    /**
     * A section's header (SectionLambda's case 0): its [title] and [subtitle], the [count] of its entries and a chevron
     * that points up while [expanded]; a tap runs [onToggle].
     */
    @JvmStatic
    @Composable
    fun sectionHeader(title: String, subtitle: String, count: Int, expanded: Boolean, onToggle: () -> Unit) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, color = ThemeTokens.text, fontSize = 16.sp)
                Text(subtitle, color = ThemeTokens.textSecondary, fontSize = 12.sp)
            }
            Text("$count", color = ThemeTokens.textSecondary, fontSize = 13.sp)
            Icon(if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, null, tint = ThemeTokens.textSecondary)
        }
    }

    /**
     * The schedule's day filter (SectionLambda's case 1): a chip a day of [viewModel]'s week, a tap handing the day to
     * [onSelect], and "All" for [onClear]; the chips are off while not [enabled].
     */
    @JvmStatic
    @Composable
    fun filterSection(viewModel: ScheduleViewModel, onSelect: (String) -> Unit, onClear: () -> Unit, enabled: Boolean) {
        val state by viewModel.state.collectAsState()
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            AssistChip(onClear, { Text("All") }, enabled = enabled)
            state.watchProgress.keys.forEach { day -> AssistChip({ onSelect(day) }, { Text(day) }, enabled = enabled) }
        }
    }

    /**
     * The security screen's device lock row: the app lock switch ([appLockEnabled], [onAppLockChange])
     * where the device offers fingerprint or face unlock ([biometricsAvailable]), else the "Biometrics
     * unavailable" note. Its content is BiometricLockToggle's case 1.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    fun stateRow(biometricsAvailable: Boolean, appLockEnabled: Boolean, onAppLockChange: (Boolean) -> Unit) {
        val content = remember(biometricsAvailable, appLockEnabled, onAppLockChange) {
            BiometricLockToggle(biometricsAvailable, appLockEnabled, onAppLockChange) as (Composer, Int) -> Unit
        }
        ColumnContainer { content(currentComposer, 0) }
    }

    /**
     * The schedule tab (HomeScreenKt's case 2): [viewModel]'s week, each day under its date with the
     * anime airing that day (title, episode and airing time); a tap hands the anime to [onAnimeClick].
     * While nothing has loaded it says so, and a failed load shows its message. [onBack] and
     * [legacyLayout] (the "Classic schedule" setting) are taken as the caller passes them; both
     * layouts show the same days here.
     */
    @JvmStatic
    @Composable
    fun ScheduleScreen(
        viewModel: ScheduleViewModel,
        onAnimeClick: (ScheduleAnime) -> Unit,
        onBack: () -> Unit,
        legacyLayout: Boolean,
    ) {
        val state by viewModel.state.collectAsState()
        val error = state.errorCount
        if (state.watchProgress.isEmpty()) {
            Column(Modifier.fillMaxSize().padding(24.dp)) {
                Text(if (state.loadingForward) "Loading schedule…" else error ?: "Nothing airing this week", color = ThemeTokens.textSecondary)
            }
            return
        }
        LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            for ((day, shows) in state.watchProgress) {
                item(key = "day-$day") {
                    Text(day, color = ThemeTokens.text, fontSize = 18.sp, modifier = Modifier.padding(16.dp, 12.dp, 16.dp, 4.dp))
                }
                if (shows.isEmpty()) {
                    item(key = "empty-$day") {
                        Text("Nothing airing", color = ThemeTokens.textSecondary, modifier = Modifier.padding(horizontal = 16.dp))
                    }
                }
                items(shows, key = { "show-$day-${it.id}-${it.episode}" }) { show ->
                    Column(Modifier.fillMaxWidth().clickable { onAnimeClick(show) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                        Text(show.displayTitle(), color = ThemeTokens.text)
                        Text(
                            "Episode ${show.displayEpisodeNumber}" + (show.airingTime?.let { " · $it" } ?: ""),
                            color = ThemeTokens.textSecondary, fontSize = 12.sp,
                        )
                    }
                }
            }
        }
    }

    /**
     * A settings list (SettingsLambda restarts it): its [title], each entry of [settings] as a label and its value,
     * three switches ([first], [second], [third]) handing their new value to [onFirst], [onSecond] and [onThird], and a
     * "Done" button for [onDone].
     */
    @JvmStatic
    @Composable
    fun settingsList(
        settings: Map<*, *>, title: String, first: Boolean, second: Boolean, third: Boolean,
        onFirst: (Any?) -> Unit, onSecond: (Any?) -> Unit, onThird: (Any?) -> Unit, onDone: () -> Unit,
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(title, color = ThemeTokens.text, fontSize = 18.sp)
            settings.forEach { (key, value) -> InfoComponents.InfoRow("$key", "$value") }
            listOf(first to onFirst, second to onSecond, third to onThird).forEach { (checked, onChange) ->
                androidx.compose.material3.Switch(checked, { onChange(it) })
            }
            androidx.compose.material3.TextButton(onDone) { Text("Done") }
        }
    }
}
