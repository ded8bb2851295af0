/*
 * Renders one row of an option list, with kind deciding how items[index] is cast. Each branch
 * derives a label and a selected flag from a WatchUiState field, reuses or rebuilds a click action
 * built from onSelect, the item's key and onClick, and passes label, action and flag to
 * ResOptionItem.selectableOption between a d0 call with a branch-specific number and q(false). A
 * row is emitted only when composer.U returns true; otherwise composer.X() is called.
 */
package app.comments

import callbacks.ValueCallbackAction
import com.gallavex.belvirel.data.models.ServerInfo
import com.gallavex.belvirel.data.models.SubtitleData
import g1.R
import g1.U
import g1.X
import g1.c
import g1.d0
import g1.e
import g1.g
import g1.n0
import g1.q

/**
 * items must hold the type that kind expects: a mismatch throws ClassCastException at the cast,
 * and an index outside items throws from the lookup. Any kind other than 0 to 4 is read as
 * subtitles.
 */
class OptionItemRenderer(
    val items: List<*>,
    val state: WatchUiState,
    val onSelect: Function1<*, *>,
    val onClick: () -> Unit,
    val kind: Int
) : Function4<e0.b_2, Int, g1.s_2, Int, Unit> {
    override fun invoke(scope: e0.b_2, index: Int, composer: g1.s_2, changed: Int) {
        var dirty = changed
        // Bits the caller left unset are filled in: mask 6 from composer.g(scope) as 4 or 2, mask
        // 48 from composer.e(index) as 32 or 16.
        if ((changed and 6) == 0) dirty = dirty or if (composer.g(scope)) 4 else 2
        if ((changed and 48) == 0) dirty = dirty or if (composer.e(index)) 32 else 16
        // U gets bit 1 and whether the bits under mask 147 differ from 146: dirty 18 (2 plus 16)
        // gives 18 and passes as different, while dirty 146 gives 146.
        if (composer.U(dirty and 1, (dirty and 147) != 146)) {
            when (kind) {
                0 -> {
                    // server: item is a ServerInfo
                    val server = items[index] as ServerInfo
                    composer.d0(2134994447)
                    val displayName = server.displayName
                    // Selection compares the server id, not the displayed name.
                    val selected = server.id == state.currentServer
                    // The action is rebuilt and passed to n0 only when one of these checks is true
                    // or R() returns the object g1.n_2.a; otherwise the value R() returned is
                    // reused. The other branches follow the same pattern.
                    val changed1 = composer.g(onSelect) or composer.g(server) or composer.g(onClick)
                    var rememberedOnClick = composer.R()
                    if (changed1 || rememberedOnClick === g1.n_2.a) {
                        rememberedOnClick = ValueCallbackAction(6, onSelect as Function1<ServerInfo, Unit>, server, onClick)
                        composer.n0(rememberedOnClick)
                    }
                    ResOptionItem.selectableOption(0, composer, displayName, rememberedOnClick as () -> Unit, selected)
                    composer.q(false)
                }
                1 -> {
                    // sleep timer: item is a number of minutes, null meaning off
                    val minutes = items[index] as Int?
                    composer.d0(551578399)
                    val labelStr = minutes?.let { "$it minutes" } ?: "Off"
                    // A timer row is never selected while sleepAfterEpisode is set; the null "Off"
                    // row matches when sleepTimerMinutes is null too. 30 is labelled "30 minutes".
                    val selected = !state.sleepAfterEpisode && state.sleepTimerMinutes == minutes
                    val changed1 = composer.g(onSelect) or composer.g(minutes) or composer.g(onClick)
                    var rememberedOnClick = composer.R()
                    if (changed1 || rememberedOnClick === g1.n_2.a) {
                        rememberedOnClick = ValueCallbackAction(5, onSelect as Function1<Int?, Unit>, minutes, onClick)
                        composer.n0(rememberedOnClick)
                    }
                    ResOptionItem.selectableOption(0, composer, labelStr, rememberedOnClick as () -> Unit, selected)
                    composer.q(false)
                }
                2 -> {
                    // quality: the pair's first value is both key and label
                    val pair = items[index] as Pair<*, *>
                    composer.d0(-1279784172)
                    // The pair's second value is not used; a first value that is not a String
                    // fails the cast.
                    val value = pair.first as String
                    val selected = value == state.selectedQuality
                    val changed1 = composer.g(onSelect) or composer.g(value) or composer.g(onClick)
                    var rememberedOnClick = composer.R()
                    if (changed1 || rememberedOnClick === g1.n_2.a) {
                        rememberedOnClick = StringCallbackAction(onSelect as Function1<String, Unit>, value, onClick, 0)
                        composer.n0(rememberedOnClick)
                    }
                    ResOptionItem.selectableOption(0, composer, value, rememberedOnClick as () -> Unit, selected)
                    composer.q(false)
                }
                3 -> {
                    // playback speed: label is "Normal" for 1.0, else the speed followed by "x"
                    val speed = (items[index] as Number).toDouble()
                    composer.d0(1902905253)
                    // The label uses the Double form, so an Int item 2 shows "2.0x" and 1.5 shows
                    // "1.5x"; only exactly 1.0 reads "Normal".
                    val speedLabel = if (speed == 1.0) "Normal" else "${speed}x"
                    val selected = speed == state.playbackSpeed
                    // The Double key goes through composer.c rather than g.
                    val changed1 = composer.g(onSelect) or composer.c(speed) or composer.g(onClick)
                    var rememberedOnClick = composer.R()
                    if (changed1 || rememberedOnClick === g1.n_2.a) {
                        rememberedOnClick = DoubleCallbackAction(onSelect as Function1<Double, Unit>, speed, onClick)
                        composer.n0(rememberedOnClick)
                    }
                    ResOptionItem.selectableOption(0, composer, speedLabel, rememberedOnClick as () -> Unit, selected)
                    composer.q(false)
                }
                4 -> {
                    // audio type: the pair holds the key and the label
                    val pair = items[index] as Pair<*, *>
                    composer.d0(-1110469033)
                    val value = pair.first as String
                    val labelStr = pair.second as String
                    // Selection compares the key, while the row shows the second value.
                    val selected = value == state.selectedAudioType
                    val changed1 = composer.g(onSelect) or composer.g(value) or composer.g(onClick)
                    var rememberedOnClick = composer.R()
                    if (changed1 || rememberedOnClick === g1.n_2.a) {
                        rememberedOnClick = StringCallbackAction(onSelect as Function1<String, Unit>, value, onClick, 1)
                        composer.n0(rememberedOnClick)
                    }
                    ResOptionItem.selectableOption(0, composer, labelStr, rememberedOnClick as () -> Unit, selected)
                    composer.q(false)
                }
                else -> {
                    // subtitle: item is a SubtitleData, labelled by title, then language, then "Unknown"
                    val subtitle = items[index] as SubtitleData
                    composer.d0(234426267)
                    val url = subtitle.url
                    val label = subtitle.title ?: subtitle.resolvedLang ?: "Unknown"
                    // Rows are matched by url, so subtitles sharing a url are all marked selected.
                    val selected = url == state.selectedSubtitleUrl
                    val changed1 = composer.g(onSelect) or composer.g(url) or composer.g(onClick)
                    var rememberedOnClick = composer.R()
                    if (changed1 || rememberedOnClick === g1.n_2.a) {
                        rememberedOnClick = StringCallbackAction(onSelect as Function1<String, Unit>, url, onClick, 2)
                        composer.n0(rememberedOnClick)
                    }
                    ResOptionItem.selectableOption(0, composer, label, rememberedOnClick as () -> Unit, selected)
                    composer.q(false)
                }
            }
        } else {
            // selectableOption is not called on this path.
            composer.X()
        }
    }
}
